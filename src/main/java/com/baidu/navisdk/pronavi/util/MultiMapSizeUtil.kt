package com.baidu.navisdk.pronavi.util

import android.app.Activity
import android.content.Context
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.util.common.ScreenUtil

/**
 * Sizes of the multi-map (split map) layout. With the split map never active, the map and its area
 * fill the screen.
 */
object MultiMapSizeUtil {

    /** Whether the multi-map layout is in use; no page of this build opens it. */
    @JvmStatic
    fun isActive(): Boolean = false

    /** Whether the page runs in a multi-window (split screen) activity; no page of this build does. */
    @JvmStatic
    fun isMultiWindow(): Boolean = false

    /** Whether the page runs on a car machine's screen (iCar): as the route-guide manager's opened page was asked. */
    fun isICarMode(): Boolean = RouteGuideManager.getInstance().isICarMode()

    fun isICar(): Boolean = isICarMode()

    /** Whether the iCar bottom bar leaves out its report button; it shows here. */
    fun isReportHidden(): Boolean = false

    /** Whether the iCar bottom bar leaves out its navi-play (voice mode) button; it shows here. */
    fun isNaviPlayHidden(): Boolean = false

    /** The content's top margin: none, the page's content starts at the top of its area. */
    fun getTopMargin(): Int = 0

    /** The height of the page's content: the maps' area. */
    fun getContentHeight(): Int = getMapAreaHeight()

    fun getScreenHeight(): Int = ScreenUtil.getInstance().heightPixels

    fun getScreenWidth(): Int = ScreenUtil.getInstance().widthPixels

    /** The main map's height: the screen's while no second map shares it. */
    fun getMapHeight(): Int = getScreenHeight()

    /** The height of the area the maps share: the screen's. */
    fun getMapAreaHeight(): Int = getScreenHeight()

    /** The multi-map area's height: the map area's. */
    @JvmStatic
    fun getMultiMapHeight(): Int = getMapAreaHeight()

    /** The second (sub) map's height: the map area's, as no split map is offered. */
    @JvmStatic
    fun getSubMapHeight(): Int = getMapAreaHeight()

    /** The screen's height in landscape: its shorter side. */
    fun getLandHeight(): Int = minOf(getScreenWidth(), getScreenHeight())

    /** The status bar's height for the context (0 when the system names none). */
    fun getStatusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    /** Where the speed view starts in landscape: right under the activity's status bar (0 without an activity). */
    fun getSpeedHeight(activity: Activity?): Int {
        val res = activity?.resources ?: return 0
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
