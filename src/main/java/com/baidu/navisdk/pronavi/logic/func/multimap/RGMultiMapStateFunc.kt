/*
 * Switches the navigation map between the D2, D3 and SPLIT states and can animate each switch. A
 * call to switch stores the orientation and container, picks the from-to transition from the
 * current state and hands it to a base map helper and then a 2D map helper. Only after that is the
 * new state written to mapState, so the transition code still sees the old state. The orientation,
 * the container and the single tracked AnimatorSet are shared with the size, orientation and
 * lifecycle callbacks. A surface-size listener is registered when switching to SPLIT and cleared
 * on a switch to D2 or D3 and on destroy.
 */
package com.baidu.navisdk.pronavi.logic.func.multimap

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.animation.AccelerateInterpolator
import com.baidu.baidunavis.maplayer.MapLayerManager
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicFunc
import com.baidu.navisdk.pronavi.logic.func.multimap.enums.D3MapType
import com.baidu.navisdk.pronavi.logic.func.multimap.enums.RGMapState
import com.baidu.navisdk.pronavi.logic.func.multimap.helper.BaseMapHelper
import com.baidu.navisdk.pronavi.logic.func.multimap.helper.D2MapHelper
import com.baidu.navisdk.pronavi.logic.func.multimap.params.ContainerParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.SwitchParams
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.platform.comapi.map.MapViewSurfaceListener

/**
 * 管理 2D、3D 与分屏地图之间的状态切换
 */
class RGMultiMapStateFunc<C : RGBaseLogicContext>(context: C) :
    RGBaseLogicFunc<C>(context) {

    private val d2MapHelper = D2MapHelper(context)
    private val baseMapHelper = BaseMapHelper(context)
    private var container: ContainerParams? = null
    /**
     * Starts from the control manager's orientation and is overwritten by switch and
     * orientationChanged; onResume, onDestroy and sizeChanged use the last stored value.
     */
    private var orientation: Int = RGControlManager.getInstance().getOrientation()
    /**
     * At most one animation is tracked, and cancelAnim clears it before every transition.
     */
    private var animSet: AnimatorSet? = null
    /**
     * Stays null until the first switch, and every reader treats null as D2.
     */
    private val mapState = SafeMutableLiveData<RGMapState>()

    /**
     * Lazy, so addSurfaceListener always registers the same instance, and each surface resize lays
     * out both helpers again through sizeChanged.
     */
    private val surfaceListener by lazy { MapViewSurfaceListener { width, height ->
        if (LogModule.PRO_NAV.isOpen()) { LogModule.PRO_NAV.log(tag, "onSurfaceChanged --> $width:$height") }
        sizeChanged() }
    }

    override fun getFuncName(): String {
        return "RGMultiMapStateFunc"
    }

    override fun onResume() {
        super.onResume()
        // On resume, a 3D or split map falls back to 2D using the stored orientation; the
        // cancelAnim that follows stops any animation this switch may have started.
        if (mapState.value == RGMapState.D3 || mapState.value == RGMapState.SPLIT) {
            switch(SwitchParams(RGMapState.D2, null, orientation))
        }
        cancelAnim()
        // Only the base helper is told the orientation again here, with the state after any
        // fallback (D2 if it was D3 or SPLIT).
        baseMapHelper.orientationChanged(orientation, mapState.value ?: RGMapState.D2, null, null)
        d2MapHelper.resumeMap()
    }

    override fun onPause() {
        super.onPause()
        d2MapHelper.pauseMap()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeSurfaceListener()
        cancelAnim()
        // Tears down the map for the last stored orientation.
        d2MapHelper.destroyAndRemoveMap(orientation)
    }

    fun setBrowseStatus(isBrowseStatus: Boolean) {
        d2MapHelper.setBrowseStatus(isBrowseStatus)
    }

    private fun switchTo2D(params: SwitchParams) {
        removeSurfaceListener()
        // Switching to the state already held falls into the empty branch and does nothing;
        // because null counts as D2, a first switch to D2 also runs no transition.
        when(mapState.value ?: RGMapState.D2) {
            RGMapState.D3 -> from3DTo2D(params)
            RGMapState.SPLIT -> fromSplitTo2D(params)
            else -> {}
        }
    }
    private fun switchTo3D(params: SwitchParams) {
        removeSurfaceListener()
        when(mapState.value ?: RGMapState.D2) {
            RGMapState.D2 -> from2DTo3D(params)
            RGMapState.SPLIT -> fromSplitTo3D(params)
            else -> {}
        }
    }
    private fun switchToSplit(params: SwitchParams) {
        // The listener is added before the transition so that resizes of the split surface reach
        // sizeChanged.
        addSurfaceListener()
        when(mapState.value ?: RGMapState.D2) {
            RGMapState.D2 -> from2DToSplit(params)
            RGMapState.D3 -> from3DToSplit(params)
            else -> {}
        }
    }

    fun sizeChanged() {
        // Both helpers get the same state and the container from the last switch or
        // orientationChanged, which may be null.
        baseMapHelper.sizeChanged(orientation, mapState.value ?: RGMapState.D2, container)
        d2MapHelper.sizeChanged(orientation, mapState.value ?: RGMapState.D2, container)
    }

    private fun from2DToSplit(params: SwitchParams) {
        // All six transitions follow this order: stop the old animation, let the base helper and
        // then the 2D helper change the layout, then start the new animation.
        cancelAnim()
        baseMapHelper.from2DToSplit(params)
        d2MapHelper.from2DToSplit(params)
        startAnim(params)
    }

    private fun from2DTo3D(params: SwitchParams) {
        cancelAnim()
        baseMapHelper.from2DTo3D(params)
        d2MapHelper.from2DTo3D(params)
        startAnim(params)
    }

    private fun fromSplitTo2D(params: SwitchParams) {
        cancelAnim()
        baseMapHelper.fromSplitTo2D(params)
        d2MapHelper.fromSplitTo2D(params)
        startAnim(params)
    }

    private fun from3DTo2D(params: SwitchParams) {
        cancelAnim()
        baseMapHelper.from3DTo2D(params)
        d2MapHelper.from3DTo2D(params)
        startAnim(params)
    }

    private fun fromSplitTo3D(params: SwitchParams) {
        cancelAnim()
        baseMapHelper.fromSplitTo3D(params)
        d2MapHelper.fromSplitTo3D(params)
        startAnim(params)
    }

    private fun from3DToSplit(params: SwitchParams) {
        cancelAnim()
        baseMapHelper.from3DToSplit(params)
        d2MapHelper.from3DToSplit(params)
        startAnim(params)
    }

    private fun startAnim(params: SwitchParams) {
        // With no animation or a negative time nothing is animated; a time of 0 still runs, with
        // zero duration.
        if (params.anim == null || params.anim.time < 0) return
        val anim = params.anim
        // Captured before switch writes the new state, because startAnim runs synchronously inside
        // switch.
        val fromState = mapState.value ?: RGMapState.D2
        // Progress runs from 0 to 100 and the interpolator bends it; for example, with
        // AccelerateInterpolator halfway through a 300 ms run the listener gets 25 (0.5 squared
        // times 100).
        val valueAnimator = ValueAnimator.ofFloat(0f, 100f)
        valueAnimator.duration = anim.time.toLong()
        valueAnimator.interpolator = AccelerateInterpolator()
        valueAnimator.addUpdateListener {
            val value = it.animatedValue
            if (value is Float) {
                anim.listener?.onAnimUpdate(fromState, params.state, value)
            }
        }

        // The progress animator is appended to the caller's own list, which changes that list, and
        // all of its entries play together.
        anim.list.add(valueAnimator)
        val animSet = AnimatorSet()
        animSet.playTogether(anim.list)
        // The set's duration overrides the duration of each child, so every animator in the list
        // lasts anim.time.
        animSet.duration = anim.time.toLong()

        animSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationCancel(animation: Animator) {
                super.onAnimationCancel(animation)
                if (LogModule.PRO_NAV.isOpen()) { LogModule.PRO_NAV.log(tag, "startAnim onAnimationCancel")}
            }

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                if (LogModule.PRO_NAV.isOpen()) { LogModule.PRO_NAV.log(tag, "startAnim onAnimationStart") }
                anim.listener?.onAnimStart(fromState, params.state)
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                if (LogModule.PRO_NAV.isOpen()) { LogModule.PRO_NAV.log(tag, "startAnim onAnimationEnd from")}
                // Android also calls onAnimationEnd after a cancel, and cancelAnim cancels before
                // it removes listeners, so onAnimEnd still reaches the listener for a cancelled
                // switch.
                anim.listener?.onAnimEnd(fromState, params.state)
            }
        })
        this.animSet = animSet
        animSet.start()
    }

    private fun cancelAnim() {
        animSet?.let {
            if (LogModule.PRO_NAV.isOpen()) { LogModule.PRO_NAV.log(tag, "cancelAnim --> ") }
            // Cancel happens only while the set is running; the listeners are stripped afterwards
            // so that the dropped set and its children cannot call back later.
            if (it.isRunning) it.cancel()
            it.removeAllListeners()
            it.childAnimations.forEach { ani ->
                ani?.removeAllListeners()
                (ani as? ValueAnimator)?.removeAllUpdateListeners()
            }
        }
        animSet = null
    }

    /**
     * 切换多地图状态
     * @param params 状态参数
     */
    fun switch(params: SwitchParams) {
        if (LogModule.PRO_NAV.isOpen()) { LogModule.PRO_NAV.log(tag, "switch: $params,  mapState:${mapState.value}") }
        // Stored before dispatch so that surface callbacks during or after the transition lay out
        // with the new orientation and container.
        orientation = params.orientation
        container = params.container
        when(params.state) {
            RGMapState.D2 -> switchTo2D(params)
            RGMapState.D3 -> switchTo3D(params)
            RGMapState.SPLIT -> switchToSplit(params)
            else -> {}
        }
        // Written even when no transition ran, for example for a state outside the three handled
        // ones.
        mapState.value = params.state
    }

    /**
     * 预加载3D地图高清资源
     * @param orientation 屏幕方向
     * @param data 数据
     */
    fun preload3DMapHdRes(orientation: Int, data: Bundle? = null) {
        if (LogModule.PRO_NAV.isOpen()) { LogModule.PRO_NAV.log(tag, "preload3DMapHdRes: $data, $orientation") }
        baseMapHelper.preload3DMapHdRes(orientation, data)
    }

    /**
     * 更新3D地图信息
     * @param d3MapType 3D地图类型
     * @param orientation 屏幕方向
     * @param data 数据
     */
    fun update3DMap(d3MapType: D3MapType, orientation: Int, data: Bundle?) {
        if (LogModule.PRO_NAV.isOpen()) { LogModule.PRO_NAV.log(
            tag,
            "update3DMap " +
                "mapState:${mapState.value}, " +
                "d3MapType: $d3MapType, " +
                " $data, $orientation"
        ) }
        // 3D updates are ignored in 2D; otherwise only LANE is forwarded, and a null state is
        // passed on as null.
        if (mapState.value == RGMapState.D2) return
        when(d3MapType) {
            D3MapType.LANE -> baseMapHelper.update3DMap(mapState.value, d3MapType, orientation, data)
            else -> {}
        }
    }

    /**
     * 屏幕方向改变
     * @param orientation 屏幕方向
     * @param container 容器信息
     * @param data 数据
     * @param isConfigChange 是否为配置变化
     */
    fun orientationChanged(orientation: Int, container: ContainerParams? = null, data: Bundle? = null, isConfigChange: Boolean = true) {
        this.orientation = orientation
        this.container = container
        cancelAnim()
        // With isConfigChange false, only the orientation and container are stored and the
        // animation is stopped; the helpers are not laid out again.
        if (isConfigChange) {
            baseMapHelper.orientationChanged(orientation, mapState.value ?: RGMapState.D2, container, data)
            d2MapHelper.orientationChanged(orientation, mapState.value ?: RGMapState.D2, container, data)
        }
    }

    fun dayNightChanged(isDay: Boolean, data: Bundle? = null) {
        // Both helpers get the day/night flag in the same order as for the other changes, base
        // first.
        baseMapHelper.dayNightChanged(isDay)
        d2MapHelper.dayNightChanged(isDay)
    }

    private fun addSurfaceListener() {
        // If there is no map controller, no listener is registered.
        MapLayerManager.getInstance().getMapController()?.setMapViewSurfaceListener(surfaceListener)
    }

    private fun removeSurfaceListener() {
        // Setting null clears whatever surface listener the controller holds.
        MapLayerManager.getInstance().getMapController()?.setMapViewSurfaceListener(null)
    }
}
