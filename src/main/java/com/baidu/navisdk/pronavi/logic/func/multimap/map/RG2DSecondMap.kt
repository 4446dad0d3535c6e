/*
 * Drives a second-screen 2D map view on top of RGHDBaseMapView. onCreate and onOrientationChange
 * store the map's pixel size in mapWidth and mapHeight. The overridden setShowRect and setXYOffset
 * later read those fields to size the visible area and shift the car. On an orientation change,
 * the portrait flag is set first. The show rect is applied next and the map status is updated
 * last. couldSetMapStatus and onHdStateSwitch decide which HD states reach the map and gestures.
 */
package com.baidu.navisdk.pronavi.logic.func.multimap.map

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.hd.RGHDBaseMapView
import com.baidu.navisdk.pronavi.hd.RGHDMapConfig
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils
import com.baidu.nplatform.comapi.basestruct.MapStatus

/**
 * 二屏2D地图
 */
class RG2DSecondMap : RGHDBaseMapView() {

    /**
     * 地图宽
     */
    private var mapWidth = 0

    /**
     * 地图高
     */
    private var mapHeight = 0

    /**
     * 创建地图
     *
     * @param context 上下文
     * @param mapWidth 地图宽
     * @param mapHeight 地图高
     * @param orientation 方向
     * @return 生成的View
     */
    fun onCreate(context: Context, mapWidth: Int, mapHeight: Int, orientation: Int, isICar: Boolean): View {
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.debug(TAG, "onCreate --> orientation =  " +
                "$orientation, mapWidth = $mapWidth, mapHeight = $mapHeight, isICar=$isICar")
        // The size is stored before the view is created, so that later setShowRect and setXYOffset
        // calls see the new dimensions.
        this.mapWidth = mapWidth
        this.mapHeight = mapHeight
        val view = super.createMapView(context, orientation, "2DSecondMap", isICar)
        setMapElementShow(11, false)
        return view
    }

    /**
     * 改变方向时调用
     *
     * @param orientation 方向
     * @param mapWidth 地图宽
     * @param mapHeight 地图高
     * @param animTime 切换时标记动画时间
     */
    fun onOrientationChange(orientation: Int, mapWidth: Int, mapHeight: Int, animTime: Int) {
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.debug(TAG, "onOrientationChange --> orientation =  " +
                "$orientation, mapWidth = $mapWidth, mapHeight = $mapHeight")
        // setShowRect reads these fields directly, so they must be updated before it runs below.
        this.mapWidth = mapWidth
        this.mapHeight = mapHeight
        // 方向值2表示横屏
        setPortrait(orientation != Configuration.ORIENTATION_LANDSCAPE)
        // setPortrait runs first so that isPortrait() here and on the next line reflects the new
        // orientation.
        setShowRect(getCurrentHdState(), isPortrait())
        updateMapStatus(getCurrentHdState(), animTime, isPortrait())
    }

    /**
     * 设置地图的可显示区域
     *
     * @param toHDState 目标高精状态
     * @param isPortrait 是否竖屏
     */
    override fun setShowRect(toHDState: Int, isPortrait: Boolean) {
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.debug(TAG, "setShowRect: $toHDState,:$isPortrait")
        // The rectangle always spans the whole map from the origin and ignores both parameters.
        // For example, an 800x600 map gives Rect(0, 0, 800, 600).
        val rect = Rect()
        rect.left = 0
        rect.top = 0
        rect.right = mapWidth
        rect.bottom = mapHeight
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.debug(TAG, "setShowRect: $rect")
        // Nothing is applied when there is no map controller yet.
        getMapController()?.setShowRect(rect)
    }

    /**
     * 设置小车的偏移
     *
     * @param st MapStatus
     * @param orientation 方向
     * @param isPortrait 是否竖屏
     */
    override fun setXYOffset(st: MapStatus?, orientation: Int, isPortrait: Boolean) {
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.printDebug("setXYOffset isPortrait = $isPortrait, mapHeight = $mapHeight")
        if (st == null) {
            return
        }
        st.xOffset = 0
        if (isPortrait) {
            // A negative offset of a quarter of the height, reduced by 30dp, uses integer
            // division. For example, with mapHeight 800 and 30dp at 90px, the result is -(200 -
            // 90) = -110.
            st.yOffset = -(mapHeight / 4 - JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_30dp)).toLong()
        } else {
            // In landscape the dp value is added rather than subtracted. iCar uses 10dp instead of
            // 20dp, so it gets a smaller shift.
            if (isICar()) {
                st.yOffset = -(mapHeight / 4 + JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_10dp)).toLong()
            } else {
                st.yOffset = -(mapHeight / 4 + JarUtils.getResources().getDimensionPixelOffset(R.dimen.navi_dimens_20dp)).toLong()
            }
        }
    }

    /**
     * 是否可以设置地图状态
     *
     * @param toState 目标状态
     */
    override fun couldSetMapStatus(toState: Int): Boolean {
        // States 0 and 3 return false, and every other state returns true.
        if (toState == 0
                || toState == 3) {
            if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(TAG, "setMapStatus: to normal")
            return false
        }
        return true
    }

    /**
     * 高精地图状态切换的回调
     *
     * @param from 原状态
     * @param to 现状态
     * @param isPortrait 是否竖屏
     */
    override fun onHdStateSwitch(from: Int, to: Int, isPortrait: Boolean) {
        super.onHdStateSwitch(from, to, isPortrait)
        // Gestures are off only in state 3, and the call is skipped when there is no gesture
        // manager.
        getGestureManager()?.setGestureEnabled(to != 3)
        getMapController()!!.setHdState(to)
    }

    /**
     * 设置地图元素的显示
     *
     * @param type 类型
     * @param show 是否显示
     */
    fun setMapElementShow(type: Int, show: Boolean) {
        if (LogModule.PRO_NAV.isDebugEnabled()) LogModule.PRO_NAV.debug(TAG, "setMapElementShow: ")
        // This throws if the map controller is null. onCreate calls it only after createMapView.
        getMapController()!!.setElementShow(type, show)
    }

    override fun obtainMapConfig():RGHDMapConfig {
        // Most overlays are switched off. Only the car logo, route, gestures and multi-map use
        // stay enabled.
        return RGHDMapConfig(true).apply {
            this.setShowCompass(false)
            this.setShowScale(false)
            this.setShowTraffic(false)
            this.setShowBuilding(false)
            this.setShowPoi(false)
            this.setShowRoadName(false)
            this.setShowBubble(false)
            this.setShowCarLogo(true)
            this.setShowRoute(true)
            this.setEnableGesture(true)
            this.setShowGuideLine(false)
            this.setUseMultiMap(true)
            this.setShowCamera(false)
        }
    }

    companion object {
        private const val TAG = "RG2DSecondMap"
    }
}
