/*
 * Supplies the pixel sizes and margins of the overview map in portrait and landscape to
 * IMultiMapSize callers. Each value is computed once on first use from screen metrics, the status
 * bar height, dimension resources and the left margin from MapModeSubviewManager, then cached
 * without thread synchronisation. The padding of the shadow drawables given in the constructor is
 * subtracted so that sizes and offsets account for the shadow border. Only
 * landMultiMapWidthPaddingH is computed at construction, and computing it already loads the
 * landscape shadow padding.
 */
package com.baidu.navisdk.pronavi.ui.multimap

import android.content.Context
import android.graphics.Rect
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.multimap.interface_.IMultiMapSize
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.routeguide.mapmode.subview.MapModeSubviewManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

/**
 * 普通全览尺寸辅助类
 */
class RGMultiMapSize(
    val context: Context,
    private val portShadowResId: Int,
    private val landShadowResId: Int) : IMultiMapSize {

    /**
     * 竖屏阴影的padding
     */
    private val portBgPaddingRect: Rect by lazy(LazyThreadSafetyMode.NONE) {
        // getPadding writes the drawable's padding into this Rect; if loading throws, the error is
        // logged only when debug logging is on and the Rect keeps zero padding.
        Rect().apply {
            try {
                val drawable =
                    JarUtils.getResources().getDrawable(portShadowResId)
                drawable?.getPadding(this)
            } catch (e: Exception) {
                if (LogModule.PRO_NAV.isDebugEnabled()) {
                    LogModule.PRO_NAV.e("RGNormalHDSize", "portBgPaddingRect exception: $e")
                }
            }
        }
    }

    /**
     * 横屏阴影的padding
     */
    private val landBgPaddingRect: Rect by lazy(LazyThreadSafetyMode.NONE) {
        // Same as the portrait padding, but read from the landscape shadow drawable.
        Rect().apply {
            try {
                val drawable = JarUtils.getResources().getDrawable(landShadowResId)
                drawable?.getPadding(this)
            } catch (e: Exception) {
                if (LogModule.PRO_NAV.isDebugEnabled()) {
                    LogModule.PRO_NAV.e("RGNormalHDSize", "landBgPaddingRect exception: $e")
                }
            }
        }
    }
    /**
     * 屏幕宽
     */
    private val portMultiHDMapWidth: Int by lazy(LazyThreadSafetyMode.NONE) {
        MultiMapSizeUtil.getScreenWidth()
    }

    /**
     * 竖屏布局的时候，地图的高度
     */
    private val portMultiHDMapHeight : Int by lazy(LazyThreadSafetyMode.NONE) {
        (MultiMapSizeUtil.getScreenHeight() * 0.33).toInt()
    }

    /**
     * Computed eagerly at construction, which forces landBgPaddingRect; it is the horizontal panel
     * padding minus the shadow's left padding, so the shadow can overlap the padding.
     */
    private val landMultiMapWidthPaddingH: Int =
        JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_land_3d_guide_panel_padding_h) - landBgPaddingRect.left

    /**
     * 全览地图宽高，需要减去阴影的padding
     */
    private val landMultiHDMapWidth by lazy(LazyThreadSafetyMode.NONE) {
        // Panel width minus that reduced padding on both sides, e.g. a 600px panel with 20px
        // padding and an 8px shadow gives 600 - 2 * 12 = 576.
        JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_land_left_panel_width_new) -
                landMultiMapWidthPaddingH * 2
    }

    private val landMultiHDMapHeight by lazy(LazyThreadSafetyMode.NONE) {
        // Screen width from MultiMapSizeUtil minus the bottom ETA bar and the top margin; both
        // margins are lazy, so their later declaration does not matter.
        MultiMapSizeUtil.getScreenWidth() - landMultiHDMapMarginBottom - landMultiHDMapMarginTop
    }

    /**
     * 竖屏底部eta高度，这里没有减去阴影的padding
     */
    private val portMultiHDMapMarginBottom by lazy(LazyThreadSafetyMode.NONE) {
        JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height)
    }

    private val landMultiHDMapMarginBottom by lazy(LazyThreadSafetyMode.NONE) {
        JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height_land)
    }

    /**
     * 横屏时全览距离顶部的距离
     */
    private val landMultiHDMapMarginTop by lazy(LazyThreadSafetyMode.NONE) {
        // Status bar height plus half of 96dp, i.e. 48dp below the status bar.
        MultiMapSizeUtil.getStatusBarHeight(context) + JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_96dp) / 2
    }

    /**
     * 横屏时全览距离左边的距离
     */
    private val landMultiHDMapMarginLeft by lazy(LazyThreadSafetyMode.NONE) {
        // Read from MapModeSubviewManager on first access only; a later change to that left margin
        // is not picked up.
        MapModeSubviewManager.getInstance().getLeftMargin() + landMultiMapWidthPaddingH
    }
    private val portMultiHDViewHeight by lazy(LazyThreadSafetyMode.NONE) {
        // Map height plus the bottom ETA bar, less the shadow's top padding; e.g. a 2400px screen
        // gives 792, and with a 150px bar and 10px padding the view is 932.
        portMultiHDMapHeight + portMultiHDMapMarginBottom - portBgPaddingRect.top
    }

    /**
     * 地图阴影资源id
     * @param isPort 是否竖屏
     */
    override fun getShadowResId(isPort: Boolean): Int {
        return if (isPort) portShadowResId else landShadowResId
    }

    /**
     * 全览地图动画高度
     * @param isPort 是否竖屏
     */
    override fun getMultiMapViewAnimHeight(isPort: Boolean): Int {
        return if (isPort) {
            // The portrait animation height leaves out the 16dp corner radius, e.g. 932 - 48 = 884
            // at 3x density.
            portMultiHDViewHeight - getD2MapPortRadiusSize()
        } else {
            landMultiHDMapHeight
        }
    }

    /**
     * 全览地图宽度
     * @param isPort 是否竖屏
     */
    override fun getMultiMapWidth(isPort: Boolean):Int {
        return if (isPort) portMultiHDMapWidth else landMultiHDMapWidth
    }

    override fun getPortMultiViewHeight(): Int {
        return portMultiHDViewHeight
    }

    override fun getLandMultiMapMarginBottom(): Int {
        return landMultiHDMapMarginBottom
    }

    override fun getD2MapPortRadiusSize(): Int {
        // Not cached like the other sizes; resolved from resources on every call.
        return JarUtils.getResources().getDimensionPixelSize(R.dimen.navi_dimens_16dp)
    }

    override fun getLandMultiMapMarginTop(): Int {
        return landMultiHDMapMarginTop
    }

    override fun getLandMultiMapMarginLeft(): Int {
        return landMultiHDMapMarginLeft
    }

    override fun getPortMultiMapMarginBottom(): Int {
        return portMultiHDMapMarginBottom
    }

    override fun getMultiMapHeight(isPort: Boolean): Int {
        return if (isPort) portMultiHDMapHeight else landMultiHDMapHeight
    }


}
