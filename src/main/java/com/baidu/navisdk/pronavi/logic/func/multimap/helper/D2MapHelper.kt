/*
 * Hosts a second 2D map that appears in a split-screen container during navigation. It creates the
 * map lazily, attaches its view to the container and forwards lifecycle, orientation, day/night
 * and browse events to it. Switching into split creates and attaches the map, then either builds a
 * height animator for the caller or shows the container at once. Leaving split hides the container
 * and destroys the map. d2MapView is the shared state: creation, pause, resume and destruction
 * hold mapLock, while other calls just skip work when it is null.
 */
package com.baidu.navisdk.pronavi.logic.func.multimap.helper

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import com.baidu.navisdk.pronavi.hd.HdRadiusShadow
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.func.multimap.enums.RGMapState
import com.baidu.navisdk.pronavi.logic.func.multimap.map.RG2DSecondMap
import com.baidu.navisdk.pronavi.logic.func.multimap.params.AnimParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.ContainerParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.D2MapRadiusParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.SwitchParams
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter

// Map states passed to switchMapState: 0 = 2D, 2 = split, 3 = 3D
class D2MapHelper(override val context: RGBaseLogicContext): IMapHelper {

    companion object {
        private const val TAG = "HdMapHelper"
    }

    // -1 keeps the map's default frame rate
    private val mapFps = -1
    /**
     * Like mapFps, this is applied in createAndAddMap only when it is above -1.
     */
    private val nativeFps = -1

    /**
     * Duration in ms passed to onOrientationChange and updateMapState. It starts at 1300 and is
     * overwritten with anim.time each time switchAnim builds an animator, so later no-anim
     * switches and rotations reuse the last animation length.
     */
    private var animTime = 1300

    /**
     * The only second-map instance. It is null before createAndAddMap and again after
     * destroyAndRemoveMap, so every other method uses safe calls and does nothing while it is
     * absent.
     */
    private var d2MapView: RG2DSecondMap? = null
    /**
     * Guards creation, pause, resume and destruction of d2MapView. The other methods read the
     * field without taking this lock.
     */
    private val mapLock = Any()

    /**
     * With a container, the radius shadow is reapplied for the new orientation, and an existing
     * map is resized to the container over animTime ms. The early return skips updateOrientation.
     * Without a container only updateOrientation runs, and it does nothing when no map exists.
     */
    override fun orientationChanged(orientation: Int, mapState: RGMapState, container: ContainerParams?, data: Bundle?) {
        super.orientationChanged(orientation, mapState, container, data)
        if (container != null) {
            // The second argument of setHDMapRadiusShadow only appears in its log line and does
            // not change which shadow is chosen.
            setHDMapRadiusShadow(orientation != Configuration.ORIENTATION_LANDSCAPE, true, container.radiusParams)
            val map = d2MapView
            if (map != null) {
                map.onOrientationChange(orientation, container.width, container.height, animTime)
                return
            }
        }
        d2MapView?.updateOrientation(orientation)
    }

    override fun dayNightChanged(isDay: Boolean) {
        super.dayNightChanged(isDay)
        // The map takes a night flag, so isDay is inverted: true becomes setNightMode(false).
        d2MapView?.setNightMode(!isDay)
    }

    override fun setBrowseStatus(isBrowseStatus: Boolean) {
        d2MapView?.setBrowseStatus(isBrowseStatus)
    }

    /**
     * Builds the map on the first call and reuses it on later calls. Its view is then moved into
     * mapViewContainer if it lives elsewhere, and display is queued as a task.
     */
    override fun createAndAddMap(
        orientation: Int,
        mapViewContainer: ViewGroup,
        container: ContainerParams
    ) {
        super.createAndAddMap(orientation, mapViewContainer, container)

        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(TAG, "createAndAddHDMap --> orientation = $orientation")
            LogModule.PRO_NAV.e(TAG, "createAndAddHDMap --> mapFps = $mapFps, nativeFps = $nativeFps")
        }

        synchronized(mapLock) {
            if (d2MapView == null) {
                d2MapView = RG2DSecondMap()
                d2MapView?.onCreate(context.applicationContext, container.width, container.height, orientation, MultiMapSizeUtil.isICarMode())
                d2MapView?.onResume()
            }
            d2MapView?.apply {
                val mapView = onCreate(context.applicationContext, container.width, container.height, orientation, MultiMapSizeUtil.isICarMode())
                // With both rates left at -1 these checks fail, so the map keeps its own frame
                // rates.
                if (mapFps > -1) {
                    setMapFps(mapFps)
                }
                if (nativeFps > -1) {
                    setNativeFps(nativeFps)
                }
                if (LogModule.PRO_NAV.isEnabled()) LogModule.PRO_NAV.e(TAG, "createAndAddHDMap --> view = $mapView, view.parent = ${mapView.parent}, mapViewContainer = $mapViewContainer")
                // 如果mapView的父布局不是容器，需要把mapView移除掉，然后添加到容器中
                if (mapView.parent != mapViewContainer) {
                    if (mapView.parent is ViewGroup) {
                        (mapView.parent as ViewGroup).removeView(mapView)
                    }
                    // Index 0 puts the map under any other children of the container.
                    mapViewContainer.addView(mapView, 0, ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
                // Display is submitted to BNWorkerCenter after the view has been attached to the
                // container.
                BNWorkerCenter.submitTask(ShowMapTask(mapView))
            }
        }
    }

    override fun pauseMap() {
        super.pauseMap()
        synchronized(mapLock) {
            d2MapView?.onPause()
        }
    }

    override fun resumeMap() {
        super.resumeMap()
        synchronized(mapLock) {
            d2MapView?.onResume()
        }
    }

    /**
     * The view is detached from its parent before onDestroy, and the field is cleared even when it
     * was already null. A second call therefore only repeats the null assignment.
     */
    override fun destroyAndRemoveMap(orientation: Int) {
        super.destroyAndRemoveMap(orientation)
        // 移除底图
        synchronized(mapLock) {
            if (d2MapView != null) {
                val view = d2MapView!!.getView()
                if (view.parent is ViewGroup) {
                    (view.parent as ViewGroup).removeView(view)
                }
                d2MapView!!.onDestroy()
            }
            d2MapView = null
        }
    }

    /**
     * Entering split from 2D: creates and attaches the map when a container is given, then tells
     * the map it moves from state 0 to 2. Finally it either hands back an animator or applies the
     * end state directly.
     */
    override fun from2DToSplit(params: SwitchParams) {
        super.from2DToSplit(params)
        params.container?.let {
            createAndAddMap(params.orientation, it.secondMapViewContainer, it)
        }
        // The portrait flag is true for any orientation other than landscape, so an undefined
        // orientation counts as portrait.
        d2MapView?.switchMapState(0, 2, params.orientation != Configuration.ORIENTATION_LANDSCAPE)

        if (params.hasAnim()) {
            params.anim?.let { anim ->
                if (anim.time >= 0) {
                    val animator = switchAnim(params.state, params.orientation, params.container, anim, true)
                    animator?.let {
                        anim.list.add(it)
                    }
                    // The animator is handed to the caller through anim.list and is not
                    // started here. Returning skips switchNoAnim. A null anim or a negative
                    // duration falls through to the no-anim path.
                    return
                }
            }

        } else {
            // Without animation the shadow is applied here. In the animated path it is applied in
            // onAnimationEnd once the container has reached full height.
            setHDMapRadiusShadow(params.orientation != Configuration.ORIENTATION_LANDSCAPE, false, params.container?.radiusParams)
        }

        switchNoAnim(params.state, params.orientation, params.container, true)
    }

    /**
     * Same sequence as from2DToSplit, except that the map is told it leaves state 3.
     */
    override fun from3DToSplit(params: SwitchParams) {
        super.from3DToSplit(params)
        params.container?.let {
            createAndAddMap(params.orientation, it.secondMapViewContainer, it)
        }
        d2MapView?.switchMapState(3, 2, params.orientation != Configuration.ORIENTATION_LANDSCAPE)

        if (params.hasAnim()) {
            params.anim?.let { anim ->
                if (anim.time >= 0) {
                    val animator = switchAnim(params.state, params.orientation, params.container, anim, true)
                    animator?.let {
                        anim.list.add(it)
                    }
                    return
                }
            }

        } else {
            setHDMapRadiusShadow(params.orientation != Configuration.ORIENTATION_LANDSCAPE, false, params.container?.radiusParams)
        }

        switchNoAnim(params.state, params.orientation, params.container, true)
    }

    /**
     * Leaving split creates no map and passes false as the last argument. The container is hidden
     * and the map destroyed, either when the animator ends or at once in switchNoAnim.
     */
    override fun fromSplitTo2D(params: SwitchParams) {
        super.fromSplitTo2D(params)
        d2MapView?.switchMapState(2, 0, params.orientation != Configuration.ORIENTATION_LANDSCAPE)

        if (params.hasAnim()) {
            params.anim?.let { anim ->
                if (anim.time >= 0) {
                    val animator = switchAnim(params.state, params.orientation, params.container, anim, false)
                    animator?.let {
                        anim.list.add(it)
                    }
                    return
                }
            }
        }

        switchNoAnim(params.state, params.orientation, params.container, false)
    }

    override fun fromSplitTo3D(params: SwitchParams) {
        super.fromSplitTo3D(params)
        d2MapView?.switchMapState(2, 3, params.orientation != Configuration.ORIENTATION_LANDSCAPE)
        if (params.hasAnim()) {
            params.anim?.let { anim ->
                if (anim.time >= 0) {
                    val animator = switchAnim(params.state, params.orientation, params.container, anim, false)
                    animator?.let {
                        anim.list.add(it)
                    }
                    return
                }
            }
        }

        switchNoAnim(params.state, params.orientation, params.container, false)
    }

    /**
     * Direct 2D/3D switches only notify an existing map and leave the container, its visibility
     * and its height untouched.
     */
    override fun from3DTo2D(params: SwitchParams) {
        super.from3DTo2D(params)
        d2MapView?.switchMapState(3, 0, params.orientation != Configuration.ORIENTATION_LANDSCAPE)
    }

    override fun from2DTo3D(params: SwitchParams) {
        super.from2DTo3D(params)
        d2MapView?.switchMapState(0, 3, params.orientation != Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Portrait uses portRadius. Any other orientation uses landPortRadius and passes true as the
     * extra HdRadiusShadow argument. A radius of 0 or less clears the shadow, for example
     * landPortRadius = 0 in landscape calls clearRadiusShadow. A null map or null radiusParams
     * changes nothing.
     */
    private fun setHDMapRadiusShadow(isPortrait: Boolean, isOrientationChange: Boolean, radiusParams: D2MapRadiusParams?) {
        if (LogModule.PRO_NAV.isEnabled()) LogModule.PRO_NAV.e(TAG, "setHDMapRadiusShadow: ${isPortrait}, $radiusParams， $isOrientationChange")

        d2MapView?.apply {
            radiusParams?.apply {
                if (isPortrait) {
                    if (portRadius > 0) {
                        setRadiusShadow(HdRadiusShadow(portRadius))
                    } else {
                        clearRadiusShadow()
                    }
                } else {
                    if (landPortRadius > 0) {
                        setRadiusShadow(HdRadiusShadow(landPortRadius, true))
                    } else {
                        clearRadiusShadow()
                    }
                }
            }
        }
    }

    /**
     * Returns null when there is no container, which makes the caller add nothing to anim.list.
     * isPortrait and radiusParams are captured when the animator is built, so its listeners use
     * those values even if the orientation changes before it runs.
     */
    private fun switchAnim(mapState: RGMapState, orientation: Int, container: ContainerParams?, anim: AnimParams, from2DOr3DToSplit: Boolean): Animator? {
        if (container == null) {
            return null
        }
        val isPortrait = orientation != Configuration.ORIENTATION_LANDSCAPE
        val radiusParams = container.radiusParams
        animTime = anim.time
        // Split-in grows the container from 0 to container.height and split-out shrinks it back.
        // For example, a height of 600 animates 0→600 or 600→0 over anim.time ms.
        return (if (from2DOr3DToSplit) ValueAnimator.ofInt(0, container.height) else ValueAnimator.ofInt(container.height, 0)).apply {
            duration = anim.time.toLong()
            // Decelerate makes the height change fast at first and slow near the end.
            interpolator = DecelerateInterpolator()
            // On each frame the current value becomes the height of the map view's parent.
            addUpdateListener { valueAnimator ->
                changeHDMapViewHeight(valueAnimator.animatedValue as Int, isPortrait)
            }
            addListener(object : AnimatorListenerAdapter() {
                // For split-in, the container becomes visible and the map enters state 2 before
                // any growth is drawn. Split-out does nothing at start.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    if (from2DOr3DToSplit) {
                        container.secondMapViewContainer.visibility = View.VISIBLE
                        d2MapView?.setMapState(2, isPortrait)
                        d2MapView?.updateMapState(2, anim.time, isPortrait)
                    }
                }

                // Split-in sets the height to exactly container.height and then applies the
                // shadow. Split-out hides the container, sets the height to 0 and destroys the
                // map, which leaves d2MapView null for later calls.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (from2DOr3DToSplit) {
                        container.secondMapViewContainer.visibility = View.VISIBLE
                        changeHDMapViewHeight(container.height, isPortrait)
                        setHDMapRadiusShadow(orientation != Configuration.ORIENTATION_LANDSCAPE, false, radiusParams)
                    } else {
                        container.secondMapViewContainer.visibility = View.GONE
                        changeHDMapViewHeight(0, isPortrait)
                        destroyAndRemoveMap(orientation)
                    }
                }
            })
        }
    }

    /**
     * The immediate counterpart of switchAnim, without any height change. Entering split shows the
     * container and sets state 2 using the current animTime. Leaving split hides it and destroys
     * the map. A null container skips only the visibility change.
     */
    private fun switchNoAnim(mapState: RGMapState, orientation: Int, container: ContainerParams?, from2DOr3DToSplit: Boolean) {
        container?.secondMapViewContainer?.visibility = if (from2DOr3DToSplit) View.VISIBLE else View.GONE
        if (!from2DOr3DToSplit) {
            destroyAndRemoveMap(orientation)
        } else {
            d2MapView?.setMapState(2, orientation != Configuration.ORIENTATION_LANDSCAPE)
            d2MapView?.updateMapState(2, animTime, orientation != Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    /**
     * Resizes the parent of the map view, not the map view itself. The parent's layout params are
     * expected to be FrameLayout.LayoutParams. requestLayout runs only when the height actually
     * changes, so repeated frames with the same value cause no layout pass.
     */
    private fun changeHDMapViewHeight(size: Int, isPortrait: Boolean) {
        d2MapView?.apply {
            val view = getView()
            if (view.parent is ViewGroup) {
                val parentView = view.parent as ViewGroup
                val lp = parentView.layoutParams as FrameLayout.LayoutParams
                if (LogModule.PRO_NAV.isEnabled()) LogModule.PRO_NAV.e(TAG, "changeHDMapViewHeight --> size = $size, lp.height = ${lp.height}")
                if (isPortrait) {
                    if (lp.height != size) {
                        lp.height = size
                        parentView.requestLayout()
                    }
                } else {
                    if (lp.height != size) {
                        lp.height = size
                        parentView.requestLayout()
                    }
                }
            }
        }
    }
}
