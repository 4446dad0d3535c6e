/*
 * Receives route-guidance events from the navigation engine and turns the useful ones into updates
 * on the fragment. Guidance text and turn icons go to the fragment's UI and to the device through
 * NaviRouteCallback. Remaining distance and time go to the view model. A reroute triggers a new
 * route plan. A destination maneuver schedules the fragment's arrival work. The other events are
 * only logged. All state lives on the fragment, and this listener only reads and writes it.
 */
package com.talteno.phone.ui.blesports

import android.graphics.drawable.Drawable
import android.os.Message
import com.baidu.mapapi.bikenavi.model.BikeRouteDetailInfo
import com.baidu.mapapi.bikenavi.model.IBRouteIconInfo
import com.baidu.mapapi.walknavi.model.IWRouteIconInfo
import com.baidu.mapapi.walknavi.model.RouteGuideKind
import com.baidu.mapapi.walknavi.model.WalkSimpleMapInfo
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.navi.NaviRouteGuidanceListener

class NaviEventListener(
        private val fragment: BleSportsFragment
) : NaviRouteGuidanceListener {
    // Same instance is removed and re-posted so only one pending run exists
    private val arriveDestRunnable = Runnable { fragment.runnable() }

    override fun onRouteGuideKind(routeGuideKind: RouteGuideKind?) {
        LawkLogger.logWarn(fragment.logTag, "lwk_navi onRouteGuideKind:${routeGuideKind?.name}")
        // Arrival handling depends on this maneuver kind, not on onArriveDest. Each Dest event
        // cancels the pending run and posts it again, so fragment.runnable() runs 5000 ms after
        // the last Dest event. For example, Dest events at t=0 s and t=3 s give one run at t=8 s.
        if(RouteGuideKind.NE_Maneuver_Kind_Dest == routeGuideKind){
            fragment.handler.removeCallbacks(arriveDestRunnable)
            fragment.handler.postDelayed(arriveDestRunnable, 5000)
        }
    }

    override fun onRoadGuideTextUpdate(
            charSequence: CharSequence?,
            charSequence1: CharSequence?
    ) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onRoadGuideTextUpdate:$charSequence $charSequence1"
        )
        // The UI gets the raw sequences, nulls included, before they are stored as strings.
        fragment.notifyRoadGuideText(charSequence, charSequence1)
        // A null sequence is stored as an empty string, so sendNaviInfo always receives non-null
        // text.
        fragment.roadGuideText = charSequence?.toString() ?: ""
        fragment.roadGuideSubText = charSequence1?.toString() ?: ""
        if(fragment.roadGuideText == null){
            fragment.roadGuideText = ""
        }
        if(fragment.roadGuideSubText == null){
            fragment.roadGuideSubText = ""
        }
        // Sends the text just stored on the fragment, not the raw arguments.
        NaviRouteCallback.sendNaviInfo(fragment, fragment.roadGuideText, fragment.roadGuideSubText)
    }

    override fun onSimpleMapInfoUpdate(walkSimpleMapInfo: WalkSimpleMapInfo?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onSimpleMapInfoUpdate:$walkSimpleMapInfo"
        )
    }

    /**
     * Yawing, far-away and GPS events carry text and a drawable. They are only logged, and the UI
     * and device are not updated.
     */
    override fun onRoutePlanYawing(charSequence: CharSequence?, drawable: Drawable?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onRoutePlanYawing:$charSequence $drawable"
        )
    }

    override fun onRouteGuideIconUpdate(drawable: Drawable?) {
        LawkLogger.logWarn(fragment.logTag, "lwk_navi onRouteGuideIconUpdate:$drawable")
    }

    override fun onRouteGuideIconInfoUpdate(iBRouteIconInfo: IBRouteIconInfo?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onRouteGuideIconInfoUpdate:" + iBRouteIconInfo?.getIconName()
        )
        // A null icon info is only logged. The UI icon and the device direction keep their last
        // values.
        if (iBRouteIconInfo != null) {
            fragment.updateRouteIcon(iBRouteIconInfo.iconDrawable)
            NaviRouteCallback.sendDirection(fragment, iBRouteIconInfo.iconName, iBRouteIconInfo.iconDrawable)
        }
    }

    /**
     * This is the walking overload of the biking callback above. It does the same UI update and
     * device send, using the walking icon type's getters.
     */
    override fun onRouteGuideIconInfoUpdate(iwRouteIconInfo: IWRouteIconInfo?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onRouteGuideIconInfoUpdate:" + iwRouteIconInfo?.getIconName()
        )
        if (iwRouteIconInfo != null) {
            fragment.updateRouteIcon(iwRouteIconInfo.getIconDrawable())
            NaviRouteCallback.sendDirection(fragment, iwRouteIconInfo.getIconName(), iwRouteIconInfo.getIconDrawable())
        }
    }

    override fun onRemainDistanceUpdate(charSequence: CharSequence?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onRemainDistanceUpdate:$charSequence"
        )
        // A null distance is passed on as null, and the view model decides what to show.
        fragment.viewModel.updateRemainDistance(charSequence?.toString())
    }

    override fun onRemainTimeUpdate(charSequence: CharSequence?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onRemainTimeUpdate:$charSequence"
        )
        // The remaining time follows the same path as the distance. Null is forwarded unchanged.
        fragment.viewModel.updateRemainTime(charSequence?.toString())
    }

    override fun onRouteFarAway(charSequence: CharSequence?, drawable: Drawable?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onRouteFarAway:$charSequence $drawable"
        )
    }

    override fun onReRouteComplete() {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onReRouteComplete"
        )
        val startPoi = fragment.startPoi
        // Replanning runs only when startPoi is set. It plans from the last known location to
        // startPoi's destination coordinates and name.
        if (startPoi != null) {
            LawkLogger.logWarn(
                fragment.logTag,
                "routePlanByNavigation 444"
            )
            // Precondition: fragment.lastLocation must be non-null whenever startPoi is set.
            // Otherwise the !! operator throws a NullPointerException.
            fragment.viewModel.replanRoute(
                fragment.lastLocation!!.latitude,
                fragment.lastLocation!!.longitude,
                startPoi.destLat,
                startPoi.destLng,
                startPoi.destName
            )
        }
    }

    override fun onIndoorEnd(message: Message?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onIndoorEnd $message"
        )
    }

    override fun onFinalEnd(message: Message?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onFinalEnd $message"
        )
    }

    override fun onNaviLocationUpdate() {
        LawkLogger.logWarn(fragment.logTag, "lwk_navi onNaviLocationUpdate")
    }

    override fun onVibrate() {
        LawkLogger.logWarn(fragment.logTag, "lwk_navi onVibrate")
    }

    override fun onGetRouteDetailInfo(bikeRouteDetailInfo: BikeRouteDetailInfo?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onGetRouteDetailInfo $bikeRouteDetailInfo"
        )
    }

    /**
     * Only logs. Arrival work is scheduled from the Dest maneuver kind in onRouteGuideKind.
     */
    override fun onArriveDest() {
        LawkLogger.logWarn(fragment.logTag, "lwk_navi onArriveDest")
    }

    override fun onGpsStatusChange(charSequence: CharSequence?, drawable: Drawable?) {
        LawkLogger.logWarn(
            fragment.logTag,
            "lwk_navi onGpsStatusChange:$charSequence $drawable"
        )
    }

}
