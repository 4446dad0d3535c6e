/*
 * Keeps the base map's window rectangle (WinRound) and its HD map data in step as route guidance
 * switches between 2D, 3D and split-screen views. Each switch method refreshes the cached screen
 * size, takes a snapshot of the map window if none exists yet, and sends a data bundle tagged with
 * the target screen state. For moves into or out of split, it then either resizes the window at
 * once and calls switchScreenState, or builds an animator and appends it to params.anim.list
 * without starting it. The snapshot in lastWinRound and isPortraitOriginal is taken once and kept
 * until destroyAndRemoveMap restores the window from it and clears it. Orientation and size
 * changes rebuild the window from the cached screen size.
 */
package com.baidu.navisdk.pronavi.logic.func.multimap.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.animation.DecelerateInterpolator
import com.baidu.baidunavis.maplayer.MapLayerManager
import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.func.multimap.enums.D3MapType
import com.baidu.navisdk.pronavi.logic.func.multimap.enums.RGMapState
import com.baidu.navisdk.pronavi.logic.func.multimap.params.AnimParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.ContainerParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.SwitchParams
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.control.RGViewController
import com.baidu.navisdk.ui.routeguide.fsm.RGStateCar3D
import com.baidu.navisdk.ui.routeguide.fsm.RGStateNorth2D
import com.baidu.navisdk.util.common.LogModule
import com.baidu.platform.comapi.map.MapStatus

class BaseMapHelper(context: RGBaseLogicContext) : IMapHelper{

    /**
     * Copy of the map window taken by initOriginalWinRound. While it is non-null, later switches
     * do not overwrite it. resetWinRoundQuitNavi sets it back to null.
     */
    private var lastWinRound: MapStatus.WinRound? = null
    /**
     * Orientation at the time of the snapshot. On restore it decides whether the saved right and
     * bottom values are used as they are or swapped.
     */
    private var isPortraitOriginal = false//记录原始窗口时的横竖屏，用于退出导航时候用

    /**
     * Cached screen size, refreshed by initScreenSize before each switch. setWindowRound and
     * changeBaseMapWinRound read these values instead of querying the screen again.
     */
    private var mScreenWidth  = 0//屏幕宽度
    private var mScreenHeight = 0//屏幕高度

    /**
     * Scratch copy reused by every changeBaseMapWinRound call, so that the window before an edit
     * can be compared with the window after it.
     */
    private val originalWinRound = MapStatus.WinRound()

    init {
        mScreenWidth = MultiMapSizeUtil.getScreenWidth()
        mScreenHeight = MultiMapSizeUtil.getScreenHeight()
        initScreenSize()
    }

    override fun from2DTo3D(params: SwitchParams) {
        super.from2DTo3D(params)
        initScreenSize()
        initOriginalWinRound(params.orientation == Configuration.ORIENTATION_PORTRAIT)//初始化地图原始状态，用于原样退出用
        notifyMapDataUpdate(3, params.orientation, params.d3Map?.data)
        stateSwitch(0, 3)
    }

    override fun from2DToSplit(params: SwitchParams){
        super.from2DToSplit(params)
        initScreenSize()
        RGViewController.getInstance().onMapSwitch()
        initOriginalWinRound(params.orientation == Configuration.ORIENTATION_PORTRAIT)//初始化地图原始状态，用于原样退出用
        notifyMapDataUpdate(2, params.orientation, params.d3Map?.data)
        // Elvis binds tighter than <, so this reads (time ?: -1) < 0. A missing anim, or a
        // negative time, takes the immediate path. Time 0 or more builds an animator; for example,
        // time 300 gives a 300 ms animation.
        if (!params.hasAnim() || params.anim?.time ?: -1 < 0) {
            this.switchNoAnim(params.state, params.orientation, params.container, true)
            stateSwitch(0, 2)
        } else {
            // The animator is only queued here, and stateSwitch is not called on this path. If
            // params.container is null, switchAnim returns null, nothing is queued and the window
            // is left unchanged.
            val animator = this.switchAnim(params.state,
                params.orientation,
                params.container,
                params.anim!!,
                true)
            if (animator != null) {
                params.anim!!.list.add(animator)
            }
        }
    }

    /**
     * 初始化屏幕宽高
     */
    private fun initScreenSize() {
        mScreenWidth = MultiMapSizeUtil.getScreenWidth()
        mScreenHeight = MultiMapSizeUtil.getScreenHeight()
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(TAG, "initScreenSize: $mScreenWidth:$mScreenHeight")
        }
    }
    /**
     * Restores the snapshot size when navigation ends. When the orientation now differs from the
     * one at snapshot time, right and bottom are swapped, and both are then clamped to the current
     * screen. Example: snapshot taken in portrait with right 1080 and bottom 2340, exit in
     * landscape on the same screen: right becomes 2340 and bottom 1080, and the clamps leave them
     * as they are.
     */
    private fun resetWinRoundQuitNavi(isPortrait: Boolean) {
        if (lastWinRound != null) {
            if (LogModule.PRO_NAV.isDebugEnabled()) {
                LogModule.PRO_NAV.debug(TAG, "resetWinRoundQuitNavi: $isPortrait")
                printWinRound(lastWinRound, "resetWinRoundQuitNavi original:")
            }
            val mapController = MapLayerManager.getInstance().getMapController()
            if (mapController != null) {
                val mapStatus: MapStatus = mapController.getMapStatus()
                if (mapStatus != null) {
                    if (LogModule.PRO_NAV.isDebugEnabled()) {
                        printWinRound(mapStatus.winRound, "resetWinRoundQuitNavi current:")
                    }
                    //part2 : 当前屏幕大小
                    val screenHeightNow = MultiMapSizeUtil.getScreenHeight()
                    val screenWidthNow = MultiMapSizeUtil.getScreenWidth()
                    if (LogModule.PRO_NAV.isDebugEnabled()) {
                        LogModule.PRO_NAV.debug(TAG, "screen: $screenWidthNow:$screenHeightNow")
                    }
                    //part3 : 恢复设置
                    if(isPortrait){
                        //竖屏恢复逻辑
                        if (mapStatus.winRound.bottom < screenHeightNow) {
                            if (isPortraitOriginal) {
                                mapStatus.winRound.bottom = lastWinRound!!.bottom
                                mapStatus.winRound.right = lastWinRound!!.right
                            }else{
                                mapStatus.winRound.bottom = lastWinRound!!.right
                                mapStatus.winRound.right = lastWinRound!!.bottom
                            }
                            //region winRounds reset - 不超过当前屏幕大小
                            mapStatus.winRound.right = mapStatus.winRound.right.coerceAtMost(screenWidthNow)
                            mapStatus.winRound.bottom = mapStatus.winRound.bottom.coerceAtMost(screenHeightNow)
                            //endregion
                            if (LogModule.PRO_NAV.isDebugEnabled()) {
                                printWinRound(mapStatus.winRound, "portrait resetWinRoundQuitNavi")
                            }
                        }
                    }else{
                        //横屏恢复逻辑
                        if (mapStatus.winRound.right < screenHeightNow) {
                            if (!isPortraitOriginal) {
                                mapStatus.winRound.right = lastWinRound!!.right
                                mapStatus.winRound.bottom = lastWinRound!!.bottom
                            }else{
                                mapStatus.winRound.right = lastWinRound!!.bottom
                                mapStatus.winRound.bottom = lastWinRound!!.right
                            }
                            //region winRounds reset - 不超过当前屏幕大小
                            mapStatus.winRound.right = mapStatus.winRound.right.coerceAtMost(screenHeightNow)
                            mapStatus.winRound.bottom = mapStatus.winRound.bottom.coerceAtMost(screenWidthNow)
                            //endregion
                            if (LogModule.PRO_NAV.isDebugEnabled()) {
                                printWinRound(mapStatus.winRound, "land resetWinRoundQuitNavi")
                            }
                        }
                    }
                    mapController.setMapStatus(mapStatus)
                    if (LogModule.PRO_NAV.isDebugEnabled()) {
                        printWinRound(mapStatus.winRound, "resetWinRoundQuitNavi set later:")
                    }
                }
            }
        }
        // Cleared even when no controller or status was available, so the next switch takes a
        // fresh snapshot.
        lastWinRound = null
    }

    /**
     * The window is restored only after the base class has handled the map's removal.
     */
    override fun destroyAndRemoveMap(orientation: Int) {
        super.destroyAndRemoveMap(orientation)
        resetWinRoundQuitNavi(orientation == Configuration.ORIENTATION_PORTRAIT)
    }


    /**
     * Tells the map to go to state 0 with no extra data. The screen state then switches straight
     * from 3 to 0, with no animation path.
     */
    override fun from3DTo2D(params: SwitchParams) {
        super.from3DTo2D(params)
        initScreenSize()
        initOriginalWinRound(params.orientation == Configuration.ORIENTATION_PORTRAIT)// 初始化地图原始状态，用于原样退出用
        notifyMapDataUpdate(0, params.orientation, null)
        stateSwitch(3, 0)
    }

    /**
     * from appears only in the log. Only to reaches switchScreenState, and the call is skipped
     * when BNMapController has no controller.
     */
    private fun stateSwitch(from: Int, to: Int) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(TAG, "stateSwitch: $from -> $to")
        }
        val mapController = BNMapController.getInstance().mapController
        if (null != mapController) {
            mapController.switchScreenState(to)
        }
    }

    /**
     * Takes the snapshot only once. Later switches keep the first window until
     * resetWinRoundQuitNavi clears it. If there is no controller or status, nothing is saved and a
     * later call tries again.
     */
    private fun initOriginalWinRound(isPortrait: Boolean) {
        if (lastWinRound == null) {
            val mapController = MapLayerManager.getInstance().getMapController()
            val mapStatus: MapStatus? = mapController?.mapStatus
            if (mapStatus != null) {
                // The values go into a new WinRound, so later edits to mapStatus.winRound do not
                // change the snapshot.
                val temp = MapStatus.WinRound()
                temp.bottom = mapStatus.winRound.bottom
                temp.top = mapStatus.winRound.top
                temp.left = mapStatus.winRound.left
                temp.right = mapStatus.winRound.right
                lastWinRound = temp
                //region 分屏增加
                isPortraitOriginal = isPortrait
                if (LogModule.PRO_NAV.isDebugEnabled()) {
                    printWinRound(lastWinRound, "initOriginalWinRound")
                    LogModule.PRO_NAV.debug(TAG, "initOriginalWinRound $isPortrait")
                }
                //endregion
            }
        }
    }

    /**
     * Any orientation other than LANDSCAPE counts as portrait. Unlike sizeChanged, this resizes
     * the window in D2 as well.
     */
    override fun orientationChanged(orientation: Int, mapState: RGMapState, container: ContainerParams?, data: Bundle?) {
        super.orientationChanged(orientation, mapState, container, data)
        initScreenSize()
        setWindowRound(mapState, orientation != Configuration.ORIENTATION_LANDSCAPE, container)
    }

    /**
     * 横竖屏切换处理
     */
    override fun sizeChanged(orientation: Int, mapState: RGMapState, container: ContainerParams?) {
        super.sizeChanged(orientation, mapState, container)
        initScreenSize()
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(TAG, "sizeChanged --> $mScreenWidth:$mScreenHeight, mapState = $mapState}")
        }
        // 2D模式下横竖屏就不用处理了
        if (mapState != RGMapState.D2) {
            setWindowRound(mapState, orientation != Configuration.ORIENTATION_LANDSCAPE, container)
        }
    }

    /**
     * Sends state 1 for preloading and takes the snapshot, but does not resize the window or
     * switch the screen state.
     */
    fun preload3DMapHdRes(orientation: Int, data: Bundle? = null) {
        initOriginalWinRound(orientation == Configuration.ORIENTATION_PORTRAIT)// 初始化地图原始状态，用于原样退出用
        notifyMapDataUpdate(1, orientation, data)
    }

    /**
     * Acts only for LANE data. A null or unlisted mapState is sent as state 0.
     */
    fun update3DMap(mapState: RGMapState?, d3MapType: D3MapType, orientation: Int, data: Bundle?) {
        if (d3MapType != D3MapType.LANE) {
            return
        }
        when (mapState) {
            RGMapState.D3 -> {
                notifyMapDataUpdate(3, orientation, data)
            }
            RGMapState.SPLIT -> {
                notifyMapDataUpdate(2, orientation, data)
            }
            else -> {
                notifyMapDataUpdate(0, orientation, data)
            }
        }
    }

    /**
     * @param toState 0:2D 1:预加载 2:分屏 3:3D
     */
    private fun notifyMapDataUpdate(toState: Int, orientation: Int, d3Params: Bundle?) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(TAG, "notifyMapDataUpdate --> toState = $toState, orientation = $orientation, data = $d3Params")
        }
        val d3Bundle: Bundle = d3Params ?: Bundle()
        if (!d3Bundle.containsKey("screenState")) {
            d3Bundle.putInt("screenState", toState)
        }
        d3Bundle.putInt("orientation", if (orientation == Configuration.ORIENTATION_LANDSCAPE) 1 else 0)
        val result = BNMapController.getInstance().setHDDataToMap(d3Bundle)
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(TAG, "notifyMapDataUpdate --> result = $result")
        }
    }

    /**
     * 添加背景动画
     */
    private fun switchAnim(mapState: RGMapState?, orientation: Int, containerParams: ContainerParams?,
                           animParams: AnimParams, from2DOr3DToSplit: Boolean): Animator? {
        if (containerParams == null) {
            return null
        }
        val portrait = orientation != Configuration.ORIENTATION_LANDSCAPE
        val anim = if (from2DOr3DToSplit) {
            ValueAnimator.ofInt(0, containerParams!!.viewAnimHeight)
        } else {
            ValueAnimator.ofInt(containerParams!!.viewAnimHeight, 0)
        }
        anim.duration = animParams.time.toLong()
        anim.interpolator = DecelerateInterpolator()
        // Frame updates resize only in portrait. In landscape the window changes only once, when
        // the animation ends.
        anim.addUpdateListener { animation: ValueAnimator? ->
            if (portrait) {
                val value = animation!!.animatedValue as Int
                changeBaseMapWinRound(value, portrait)
            }
        }
        // The car logo offset is applied once, at the start of the animation, before any resize.
        anim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                onAnimatorStartBaseMapOffsetXY(orientation, from2DOr3DToSplit, containerParams)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Applies the final size explicitly at the end, which is the only resize in
                // landscape.
                val value = if (from2DOr3DToSplit) containerParams!!.viewAnimHeight else 0
                changeBaseMapWinRound(value, portrait)
            }
        })
        return anim
    }

    /**
     * 无动画切换
     */
    private fun switchNoAnim(mapState: RGMapState?, orientation: Int, containerParams: ContainerParams?, from2DOr3DToSplit: Boolean) {
        // Sets the car logo offset first, then applies the target window in one step using the
        // same layout as setWindowRound.
        onAnimatorStartBaseMapOffsetXY(orientation, from2DOr3DToSplit, containerParams)
        setWindowRound(mapState, orientation != Configuration.ORIENTATION_LANDSCAPE, containerParams)
    }

    /**
     * 动态修改窗口大小
     * @param value 竖向时从窗口高度中减去的值
     * @param isPort 横竖向
     */
    private fun changeBaseMapWinRound(value: Int, isPort: Boolean) {
        val mapController = MapLayerManager.getInstance().getMapController()
        if (mapController != null) {
            val mapStatus = mapController.mapStatus
            mapStatus.winRound?.let {
                originalWinRound.bottom = it.bottom
                originalWinRound.top = it.top
                originalWinRound.left = it.left
                originalWinRound.right = it.right

                //region 分屏修改
                it.left = 0
                it.top = 0
                //endregion
                //修改分屏base-map的宽高，判断下横竖屏
                if (LogModule.PRO_NAV.isDebugEnabled()) {
                    LogModule.PRO_NAV.debug(TAG, "changeBaseMapWinRound --> value = $value")
                }
                if (isPort) { // 修改的是竖向的，baseMap的下方黑边区域
                    it.right = mScreenWidth
                    // Example: with mScreenHeight 2340 and value 600, the bottom becomes 1740,
                    // leaving room for the split view below the map.
                    it.bottom = mScreenHeight - value
                } else { // 横向的，宽高互换铺满
                    it.bottom = mScreenWidth
                    it.right = mScreenHeight
                }

                if(originalWinRound != it){
                    printWinRound(mapStatus.winRound, "changeBaseMapWinRound")
                    mapController.setMapStatusWithAnimation(mapStatus, 0x4, 0)
                }
            }
        }
    }

    /**
     * Chooses the offset source from the map mode: mode 1 uses the 3D car offset, and any other
     * mode uses the 2D north-up offset. A null offset sets nothing. The orientation and direction
     * parameters are only logged.
     */
    fun onAnimatorStartBaseMapOffsetXY(orientation: Int, from2DOr3DToSplit: Boolean, container: ContainerParams?) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(TAG, "onAnimatorStartBaseMapOffsetXY --> orientation = $orientation, from2DOr3DToSplit = $from2DOr3DToSplit")
        }
        val xyOffset: Pair<Int, Int>? = if (RouteGuideManager.getInstance().getMapMode() == 1) {
            RGStateCar3D.getXYOffset()
        } else {
            RGStateNorth2D.getXYOffset(false)
        }
        xyOffset?.apply {
            BNMapController.getInstance().setCarLogoOffsetXY(this.first.toInt(), this.second.toInt(), true)
        }
    }

    /**
     * 重新计算winRound
     *
     * @param mapState
     * @param isPort 竖向为true,横向为false
     */
    private fun setWindowRound(mapState: RGMapState?, isPort: Boolean, containerParams: ContainerParams?) {
        if (LogModule.PRO_NAV.isInfoEnabled()) {
            LogModule.PRO_NAV.info(TAG, "setWindowRound --> mapState =  $mapState, isPortrait = $isPort, container = $containerParams")
        }
        val mapController = MapLayerManager.getInstance().getMapController()
        val mapStatus = mapController?.mapStatus
        if (mapStatus != null) {
            if(isPort){
                //竖屏
                mapStatus.winRound.left = 0
                mapStatus.winRound.top = 0
                if (mapState == RGMapState.SPLIT) {
                    containerParams?.run {
                        mapStatus.winRound.bottom = mScreenHeight - this.viewAnimHeight
                        mapStatus.winRound.right = mScreenWidth
                    } ?: let {
                        mapStatus.winRound.bottom = mScreenHeight
                    }
                    // Right is set to the full width in split whether or not a container was
                    // given.
                    mapStatus.winRound.right = mScreenWidth
                } else {
                    mapStatus.winRound.right = mScreenWidth
                    mapStatus.winRound.bottom = mScreenHeight
                }
            }else{
                //横屏
                mapStatus.winRound.left = 0
                mapStatus.winRound.top = 0
                mapStatus.winRound.bottom = mScreenWidth
                mapStatus.winRound.right = mScreenHeight
            }
            if (LogModule.PRO_NAV.isInfoEnabled()) {
                printWinRound(mapStatus.winRound, "setWindowRound")
            }
            mapController.setMapStatusWithAnimation(mapStatus, 0x4, 0)
        }
    }

    /**
     * Null fields print as "null", so a missing window can still be logged.
     */
    private fun printWinRound(winRound: MapStatus.WinRound?, methodName: String) {
        if (LogModule.PRO_NAV.isDebugEnabled()) {
            LogModule.PRO_NAV.debug(TAG, methodName + ", winRound{" + winRound?.left + ','.toString() + winRound?.top + ','.toString() + winRound?.right + ','.toString() + winRound?.bottom + '}'.toString())
        }
    }

    /**
     * Same flow as from2DToSplit, except that the immediate path switches the screen state from 3
     * to 2.
     */
    override fun from3DToSplit(params: SwitchParams) {
        super.from3DToSplit(params)
        initScreenSize()
        RGViewController.getInstance().onMapSwitch()
        initOriginalWinRound(params.orientation == Configuration.ORIENTATION_PORTRAIT)// 初始化地图原始状态，用于原样退出用
        notifyMapDataUpdate(2, params.orientation, params.d3Map?.data)
        if (!params.hasAnim() || params.anim?.time ?: -1 < 0) {
            this.switchNoAnim(params.state, params.orientation, params.container, true)
            stateSwitch(3, 2)
        } else {
            val animator = this.switchAnim(params.state,
                params.orientation,
                params.container,
                params.anim!!,
                true)
            if (animator != null) {
                params.anim!!.list.add(animator)
            }
        }
    }

    /**
     * Leaving split takes no snapshot and sends no extra data. The window animates from the
     * container height back to full size, or is set to full size at once on the immediate path,
     * which then switches from 2 to 0.
     */
    override fun fromSplitTo2D(params: SwitchParams) {
        super.fromSplitTo2D(params)
        initScreenSize()
        RGViewController.getInstance().onMapSwitch()
        notifyMapDataUpdate(0, params.orientation, null)
        if (!params.hasAnim() || params.anim?.time ?: -1 < 0) {
            this.switchNoAnim(params.state, params.orientation, params.container, false)
            stateSwitch(2, 0)
        } else {
            val animator = this.switchAnim(params.state,
                params.orientation,
                params.container,
                params.anim!!,
                false)
            if (animator != null) {
                params.anim!!.list.add(animator)
            }
        }
    }

    /**
     * Like fromSplitTo2D, but sends the caller's 3D data with state 3, and the immediate path
     * switches from 2 to 3.
     */
    override fun fromSplitTo3D(params: SwitchParams) {
        super.fromSplitTo3D(params)
        initScreenSize()
        RGViewController.getInstance().onMapSwitch()
        notifyMapDataUpdate(3, params.orientation, params.d3Map?.data)
        if (!params.hasAnim() || params.anim?.time ?: -1 < 0) {
            this.switchNoAnim(params.state, params.orientation, params.container, false)
            stateSwitch(2, 3)
        } else {
            val animator = this.switchAnim(params.state,
                params.orientation,
                params.container,
                params.anim!!,
                false)
            if (animator != null) {
                params.anim!!.list.add(animator)
            }
        }
    }

    companion object {
        private const val TAG = "BaseMapHelper"
    }
}
