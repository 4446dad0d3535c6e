package com.talteno.phone.ui.sports.viewmodel

import app.api.CityWalkService
import app.model.ServiceState
import app.model.SportType
import app.ui.state.BleSportsFragmentState
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.RouteLine
import com.baidu.mapapi.search.core.RouteStep
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.route.BikingRouteResult
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener
import com.baidu.mapapi.search.route.PlanNode
import com.baidu.mapapi.search.route.RoutePlanSearch
import com.baidu.mapapi.search.route.WalkingRouteResult
import com.obraria.ainex.R
import com.obraria.phone.flutter.channels.SportsMethodChannel
import com.slack.eithernet.ApiResult
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.bluetooth.Callback
import com.talteno.phone.data.bluetooth.SportsBluetoothManager
import com.talteno.phone.navi.RoutePlanHelper
import com.talteno.phone.ui.UiEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/**
 * The live sports screen: the sport's run on the glasses (ready, start, pause, resume, stop), the
 * route planned to a destination, the road book of a route and the navigation guidance, reduced
 * into BleSportsFragmentState. eventType tells the screen what changed (1 ready, 3 the sport's
 * status, 8 stopped, 9 a route, 12 the route cleared, 14 the GPS accuracy, 19 the navigation
 * info, 21/22 a walking/riding road book); failures reach it as toasts.
 */
@HiltViewModel
class BleSportsViewModel @Inject constructor(private val cityWalkService: CityWalkService) :
    BaseViewModel2(), ContainerHost<BleSportsFragmentState, UiEvent>, OnGetRoutePlanResultListener {

    override val container: Container<BleSportsFragmentState, UiEvent> = container(BleSportsFragmentState())

    /** 0 for riding, 1 for any other sport; set from the sport the Flutter side made ready. */
    var sportsType: Int = 0

    /** The sport's run as the glasses last confirmed it. */
    var serviceState: ServiceState = ServiceState.UNKNOWN
        private set

    /** A city walk ends on the city-walk result page (with its title) instead of the sports result. */
    var isCityWalk: Boolean = false
    private var cityWalkTitle: String? = null

    /** The planned route's lines, as the last route search gave them. */
    var waypoints: ArrayList<RouteLine<out RouteStep>>? = null
        private set
    private var routeTrack: List<LatLng>? = null
    private var routeLine: RouteLine<out RouteStep>? = null

    private val sportsBluetoothManager = SportsBluetoothManager.instance
    private val routePlanSearch: RoutePlanSearch = RoutePlanSearch.newInstance().also {
        it.setOnGetRoutePlanResultListener(this)
    }

    fun cityWalkService(): CityWalkService = cityWalkService

    fun log(msg: String?) = logDebug(msg)

    fun updateServiceState(state: ServiceState) {
        serviceState = state
    }

    fun setCityWalk(title: String?) {
        isCityWalk = true
        cityWalkTitle = title
    }

    fun getCityWalkTitle(): String? = cityWalkTitle

    fun setRouteTrack(track: List<LatLng>?) {
        routeTrack = track
    }

    fun setRouteLine(line: RouteLine<out RouteStep>?) {
        routeLine = line
    }

    /** The planned route's length ("1200m"), or null while no route is planned. */
    fun getNaviGuideSubInfo(): String? = routeLine?.let { "${it.distance}m" }

    fun sportType(): SportType = if (sportsType == 0) SportType.RIDE else SportType.WALK

    // ---- the sport's run ----

    /** Asks the Flutter side to make the sport ready; its answer (the sport's type) comes back through ReadySportsCallback. */
    fun readySports(channel: SportsMethodChannel?, sportsType: String, weight: Number, id: Int = -1) {
        channel?.readySports(sportsType, weight, id, ReadySportsCallback(this))
    }

    fun readySportsUpdate(map: Map<*, *>) = intent {
        // A missing sportsType counts as riding. The value is upper-cased before the comparison, so
        // case is ignored; a non-string value throws.
        val sportsType = ((map["sportsType"] ?: SportType.RIDE.toString()) as String).uppercase()
        // riding is stored as 0, any other sport as 1
        this@BleSportsViewModel.sportsType = if (sportsType != SportType.RIDE.toString()) 1 else 0
        reduce { state.copy(eventType = 1, mode = this@BleSportsViewModel.sportsType) }
    }

    /** Starts the sport on the glasses (mode: the sport's mode, routeId: a road book followed, location: where it starts). */
    fun startSports(mode: Int, routeId: String?, location: String?) = intent {
        sportsBluetoothManager.startSports(mode, routeId, location, DeviceCallback(this, ServiceState.STARTED, 3))
    }

    fun pauseSports() = intent {
        sportsBluetoothManager.pauseSports(DeviceCallback(this, ServiceState.PAUSE, 3))
    }

    /** The glasses have no resume command: starting again in the same mode resumes the run. */
    fun resumeSports() = intent {
        sportsBluetoothManager.startSports(
            state.mode, state.routeId?.takeIf { it.isNotEmpty() }, null, DeviceCallback(this, ServiceState.STARTED, 3)
        )
    }

    fun stopSports() = intent {
        sportsBluetoothManager.stopSports(DeviceCallback(this, ServiceState.COMPLETE, 8))
    }

    /** The sport's status as the screen shows it. */
    fun currentSportsData(): String = serviceState.toString()

    fun updateGpsAccuracy(map: Map<Any, Any>?) = intent {
        // A null map or a missing key gives 0.0. Any Number is accepted, so Double 4.7 becomes 4.7f; a
        // non-number throws.
        reduce {
            state.copy(
                eventType = 14,
                gpsAccuracy = (map?.get("gpsAccuracy") ?: 0.0).let { value -> (value as Number).toFloat() },
            )
        }
    }

    // ---- route and navigation ----

    /** Plans a route from (lat, lng) to the destination for the current sport; the answer comes through the route listener. */
    fun replanRoute(lat: Double, lng: Double, destLat: Double, destLng: Double, destName: String?) {
        log("replanRoute to $destName")
        val started = RoutePlanHelper.routeSearch(
            routePlanSearch, sportType(),
            PlanNode.withLocation(LatLng(lat, lng)), PlanNode.withLocation(LatLng(destLat, destLng)), 0
        )
        if (!started) intent { routeFailed() }
    }

    override fun onGetBikingRouteResult(result: BikingRouteResult) = routeResult(result.error, result.routeLines)

    override fun onGetWalkingRouteResult(result: WalkingRouteResult) = routeResult(result.error, result.routeLines)

    /** A route search's answer: its lines become the route, or a failure (or no line) shows the failure toast. */
    private fun routeResult(error: SearchResult.ERRORNO?, routeLines: List<RouteLine<out RouteStep>>?) {
        if (error != SearchResult.ERRORNO.NO_ERROR || routeLines.isNullOrEmpty()) {
            intent { routeFailed() }
            return
        }
        val lines = ArrayList(routeLines)
        waypoints = lines
        setRouteLine(lines[0])
        setRouteTrack(lines[0].allStep.flatMap { it.wayPoints })
        intent {
            // Sets status 9 and replaces the route with the model's waypoints, read at the moment the
            // reducer runs.
            reduce { state.copy(eventType = 9, routeLineList = waypoints) }
        }
    }

    /** Shows the route-planning failure toast and leaves the state unchanged. */
    private suspend fun SimpleSyntax<BleSportsFragmentState, UiEvent>.routeFailed() {
        postSideEffect(UiEvent.Toast(R.string.sports_route_plan_failed))
    }

    /** Clears the route track and route line, then resets the navigation mode. */
    fun clearRoute() = intent {
        // The model's track and line are nulled inside the reducer, before naviGuideSubInfo is
        // read.
        reduce {
            setRouteTrack(null)
            setRouteLine(null)
            // The sub-info is read after the clear, so moving this read above the two setters
            // would copy the value from before the clear.
            state.copy(eventType = 12, naviGuideSubInfo = getNaviGuideSubInfo())
        }
    }

    /** Sets naviMode to 9 and re-reads naviGuideSubInfo; unlike clearRoute the track and line stay. */
    fun resetRoute() = intent {
        reduce { state.copy(eventType = 9, naviGuideSubInfo = getNaviGuideSubInfo()) }
    }

    fun updateRemainDistance(distance: String?) = intent {
        reduce { state.copy(eventType = 19, naviRemainDistance = distance) }
    }

    fun updateRemainTime(time: String?) = intent {
        reduce { state.copy(eventType = 19, naviRemainTime = time) }
    }

    /**
     * Loads the road book for routeId into the screen state. Every failure path only logs, so the
     * previous state stays in place.
     */
    fun fetchRouteBook(routeId: String, isBiking: Boolean) = intent {
        val result = cityWalkService().getRoadBookDetail(routeId)
        if (result is ApiResult.Success) {
            // A transport-level success can still carry a non-zero business code. Only code 0
            // changes the state.
            if (result.value.code == 0) {
                LawkLogger.logWarn("getRouteBook Success: ${result.value.data}")
                // eventType becomes 22 when biking and 21 otherwise. ts changes on every successful
                // load, even when the road book equals the previous one. A null data field is
                // stored as null.
                reduce {
                    state.copy(
                        eventType = if (isBiking) 22 else 21,
                        ts = System.currentTimeMillis(),
                        routeId = routeId,
                        roadBook = result.value.data
                    )
                }
            } else {
                LawkLogger.logWarn("getRouteBook fail: ${result.value.code}")
            }
        } else if (result is ApiResult.Failure) {
            LawkLogger.logWarn("getRouteBook Failure $result")
            when (result) {
                is ApiResult.Failure.NetworkFailure -> { // No network
                    LawkLogger.logWarn("getRouteBook >>>>NetworkFailure result.error=${result.error}")
                }
                is ApiResult.Failure.UnknownFailure -> { // Unknown Error
                    LawkLogger.logWarn("getRouteBook >>>>UnknownFailure result.error=${result.error}")
                }
                is ApiResult.Failure.HttpFailure -> { // Http Error
                    LawkLogger.logWarn("getRouteBook >>>>HttpFailure result.code?.msg=${result.code}")
                }
                is ApiResult.Failure.ApiFailure -> { // Api Error
                    LawkLogger.logWarn("getRouteBook >>>>ApiFailure result.code?.msg=${result.error}")
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        routePlanSearch.destroy()
    }

    /**
     * The glasses' answer to a sports command: success records [confirmed] as the sport's run and
     * tells the screen with [eventType] and the status as it stands when the reducer runs; a
     * failure shows the operation-failed toast.
     */
    private inner class DeviceCallback(
        private val syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>,
        private val confirmed: ServiceState,
        private val eventType: Int,
    ) : Callback<Int> {
        override fun onSuccess(data: Int) {
            launchInScope {
                updateServiceState(confirmed)
                syntax.reduce { state.copy(eventType = eventType, status = currentSportsData()) }
            }
        }

        override fun onFail(code: Int, msg: String?) {
            log("sports command failed code=$code msg=$msg")
            launchInScope { syntax.postSideEffect(UiEvent.Toast(R.string.sports_operation_failure)) }
        }
    }
}
