/*
 * Binds the sports screen to BleSportsViewModel through Orbit. Button presses call the view model,
 * and pause and resume also call the Flutter sports channel; render() reacts to each state by its
 * eventType. Navigation runs as a chain: a place from the POI search sets startPoi and asks for a
 * route, and a route-ready state then starts the navigation engine. The navigation listeners that
 * receive this fragment read and write its public navigation fields. Location comes from GPS
 * updates, held in lastLocation while the page is resumed, and onDestroyView ends the navigation
 * and then the Flutter engine.
 */
package com.talteno.phone.ui.blesports

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import app.model.ServiceState
import app.motion.SportMode
import app.ui.state.BleSportsFragmentState
import com.baidu.mapapi.model.LatLng
import com.obraria.ainex.R
import com.obraria.mobile.databinding.BleSportsBinding
import com.obraria.phone.flutter.LwkPluginRegistrant
import com.obraria.phone.flutter.channels.ChannelEventListener
import com.obraria.phone.flutter.channels.ISports
import com.obraria.phone.flutter.channels.SportsMethodChannel
import com.talteno.base.account.AccountManager
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.utils.LawkLogger
import com.talteno.base.views.LongClickProgressView
import com.talteno.phone.AppResources
import com.talteno.phone.navi.GeoPoint2
import com.talteno.phone.navi.MockLocationUtils
import com.talteno.phone.navi.NaviLaunchBuilder
import com.talteno.phone.navi.NavigateHelper
import com.talteno.phone.navi.RouteNodeHolder
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.sports.viewmodel.BleSportsViewModel
import com.talteno.phone.utils.PoiInfo2
import dagger.hilt.android.AndroidEntryPoint
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The live sports screen: the sport is made ready, started, paused, resumed and stopped on the
 * glasses through BleSportsViewModel and on the Flutter sports engine (which keeps the record and
 * answers the stop with it, see StopSportsResultCallback). A place picked in the POI search is
 * routed to and navigated by the bike or walk navigation engine, whose guidance goes to the
 * glasses (NaviEventListener, NaviRouteCallback).
 */
@AndroidEntryPoint
class BleSportsFragment : BleSportsFragmentHiltBase(), ISports {

    /** Where a navigation leads. */
    data class NaviDestination(val destLat: Double, val destLng: Double, val destName: String?)

    val logTag = "BleSportsFragment"
    lateinit var binding: BleSportsBinding
    val viewModel: BleSportsViewModel by viewModels()
    /**
     * Main-thread handler; onDestroyView drops all of its pending callbacks before anything else
     * is torn down.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Created in initFlutterEngine and released by finishRunnable; it is null before the view
     * exists and after it is destroyed.
     */
    private var engine: FlutterEngine? = null
    private var sportsChannel: SportsMethodChannel? = null

    // ---- navigation, read and written by the navigation listeners ----
    var navigateHelper: NavigateHelper? = null
    /**
     * Set by navigateTo and read when the route-ready state arrives; clearNaviState resets it.
     */
    var startPoi: NaviDestination? = null
    /**
     * Null until the first GPS fix, and updated only while the page is resumed, so it can be stale
     * after a pause.
     */
    var lastLocation: LatLng? = null
    /**
     * Turned on in startNavi and off in clearNaviState; it decides whether onResume resends
     * guidance and whether the glasses are told that the navigation ended.
     */
    var isNaviEnabled = false
    var hasRoute = false
    var isDirectionPending = false
    val transparentImageMap = HashMap<String, String>()
    /**
     * clearNaviState resets this along with directionTimestamps, lastDirectionHash and
     * lastInfoHash, so a new navigation starts with no counts or timestamps from the last one.
     */
    val directionCounts = HashMap<String, Int>()
    val directionTimestamps = HashMap<String, Long>()
    var lastDirectionHash = 0
    var lastInfoHash = 0
    /**
     * onResume sends this object again while isNaviEnabled is on; clearNaviState drops it.
     */
    var naviInfoObject: JSONObject? = null
    var roadGuideText: String? = ""
    var roadGuideSubText: String? = ""
    private var destinationPoint: LatLng? = null

    /** The screen's state as the view model holds it now. */
    val naviState: BleSportsFragmentState
        get() = viewModel.container.stateFlow.value

    /** Ends the sports engine once the page has gone. */
    val finishRunnable = Runnable {
        // Throwable is caught so that a failing destroy still clears both references; once they
        // are null, a second run does nothing.
        try {
            sportsChannel?.destroy()
            engine?.destroy()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        sportsChannel = null
        engine = null
    }

    /**
     * Checks view first, so a late run after the view is gone does nothing.
     */
    private val layoutRunnable = Runnable { if (view != null) binding.rootLayout.requestLayout() }

    private val locationListener = LocationListener { location ->
        lastLocation = LatLng(location.latitude, location.longitude)
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; a cancelled search, or a result without a place, is ignored.
     */
    private val poiSearch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        @Suppress("DEPRECATION")
        val poi = result.data?.getParcelableExtra<PoiInfo2>(BlePoiSearchFragment.EXTRA_POI)
        if (result.resultCode == Activity.RESULT_OK && poi != null) {
            navigateTo(NaviDestination(poi.latitude, poi.longitude, poi.name))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = BleSportsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The engine and channel must exist before readySports below, which hands sportsChannel to
        // the view model.
        initFlutterEngine()
        binding.back.setOnClickListener { requireActivity().finish() }
        binding.bottomHeader.rbModeRiding.setOnClickListener { readySports(SportMode.RIDE_LABEL) }
        binding.bottomHeader.rbModeOnFoot.setOnClickListener { readySports(SportMode.WALK_LABEL) }
        binding.bottomHeader.naviSearch.setOnClickListener { openPoiSearch() }
        binding.bottomHeader.navExit.setOnClickListener { clearNaviState() }
        binding.go.setOnClickListener { startSports() }
        // Pause and resume go to both sides: the view model for the glasses, and the channel for
        // the engine's record.
        binding.pause.setOnClickListener {
            viewModel.pauseSports()
            sportsChannel?.pauseSports()
        }
        binding.resume.setOnClickListener {
            viewModel.resumeSports()
            sportsChannel?.resumeSports()
        }
        // The long press stops the sport only through the view model; the engine is stopped later,
        // when a VALUE_8 state arrives in render.
        binding.lcProgressFinish.onFinishListener = LongClickProgressView.OnFinishListener { viewModel.stopSports() }
        viewModel.observe(viewLifecycleOwner, state = StateRenderFunction(this), sideEffect = ::handleSideEffect)
        // The deep link's type query is uppercased before use; without one, the sport is readied
        // as riding.
        val type = requireActivity().intent?.data?.getQueryParameter("type")?.uppercase() ?: SportMode.RIDE_LABEL
        readySports(type)
    }

    private fun initFlutterEngine() {
        val engine = FlutterEngine(requireContext())
        this.engine = engine
        LwkPluginRegistrant.registerWith(engine, requireContext().applicationContext)
        val loader = FlutterInjector.instance().flutterLoader()
        // Runs the Dart function named "sports" from the app bundle instead of main.
        engine.dartExecutor.executeDartEntrypoint(DartEntrypoint(loader.findAppBundlePath(), "sports"))
        // channelListener is declared further down, but like every property initializer it has
        // already run in the constructor before onViewCreated calls this.
        sportsChannel = SportsMethodChannel(requireActivity(), channelListener, engine.dartExecutor.binaryMessenger)
    }

    /**
     * 0.0 when there is no user or no weight.
     */
    private fun weight(): Double = AccountManager.getUserInfo()?.weight ?: 0.0

    private fun readySports(type: String) {
        viewModel.readySports(sportsChannel, type, weight())
    }

    private fun startSports() {
        // An empty route id is sent as no route.
        val routeId = naviState.routeId?.takeIf { it.isNotEmpty() }
        // "latitude,longitude" of the last fix, or null before the first fix.
        val location = lastLocation?.let { "${it.latitude},${it.longitude}" }
        viewModel.startSports(getSportType(), routeId, location)
        sportsChannel?.startSports(SportMode.toModeName(getSportType()), weight(), rid = routeId)
    }

    fun getSportType(): Int = viewModel.sportsType

    fun getNaviMode(): Int = viewModel.sportsType

    fun naviContext(): Context = requireContext().applicationContext

    fun getLayoutRunnable(): Runnable = layoutRunnable

    // ---- state and side effects ----

    suspend fun render(state: BleSportsFragmentState) {
        when (state.eventType) {
            BleSportsFragmentState.EventType.VALUE_1 -> {
                binding.go.visibility = View.VISIBLE
                binding.pause.visibility = View.GONE
                binding.resume.visibility = View.GONE
                // Mode 0 checks riding; any other mode checks on foot.
                binding.bottomHeader.rbModeRiding.isChecked = state.mode == 0
                binding.bottomHeader.rbModeOnFoot.isChecked = state.mode != 0
            }
            BleSportsFragmentState.EventType.VALUE_3 -> {
                // Compares against the string form of ServiceState.PAUSE, so only that exact
                // status shows the resume button.
                val paused = state.status == ServiceState.PAUSE.toString()
                binding.go.visibility = View.GONE
                binding.pause.visibility = if (paused) View.GONE else View.VISIBLE
                binding.resume.visibility = if (paused) View.VISIBLE else View.GONE
            }
            BleSportsFragmentState.EventType.VALUE_8 -> {
                // The glasses have stopped: the sports engine ends the record and answers with it.
                sportsChannel?.stopSports(StopSportsResultCallback(this))
            }
            BleSportsFragmentState.EventType.VALUE_9 -> {
                // A state with a route starts navigation only when a destination is waiting and no
                // helper exists, so repeated route states do not start a second engine.
                hasRoute = !state.routeLineList.isNullOrEmpty()
                val dest = startPoi
                if (hasRoute && dest != null && navigateHelper == null) startNavi(dest)
            }
            BleSportsFragmentState.EventType.VALUE_12 -> hasRoute = false
            BleSportsFragmentState.EventType.VALUE_14 -> binding.gps.text = state.gpsAccuracy.toString()
            BleSportsFragmentState.EventType.VALUE_19 -> {
                // Only the known parts are joined, so a missing time shows the distance alone.
                binding.bottomHeader.naviRemain.text = listOfNotNull(state.naviRemainDistance, state.naviRemainTime).joinToString(" ")
                // The glasses get the current guide texts again on each remaining-distance update.
                NaviRouteCallback.sendNaviInfo(this, roadGuideText, roadGuideSubText)
            }
            BleSportsFragmentState.EventType.VALUE_21, BleSportsFragmentState.EventType.VALUE_22 ->
                binding.bottomHeader.naviRoadbook.text = state.routeId
        }
    }

    fun handleSideEffect(event: UiEvent) {
        if (event is UiEvent.Toast) showToast(getString(event.resId))
    }

    // ---- navigation ----

    private fun openPoiSearch() {
        // Without a fix, 0,0 is passed as the current location.
        val here = lastLocation ?: LatLng(0.0, 0.0)
        // No city and no city limit, so BlePoiSearchFragment sends an empty city with each
        // suggestion request.
        poiSearch.launch(BlePoiSearchActivity.createIntent(requireActivity(), null, here, false))
    }

    /** Plans a route from here to the destination; navigation starts once the route is there. */
    private fun navigateTo(dest: NaviDestination) {
        val here = lastLocation
        // Planning needs a fix; without one, the user only sees the location-off toast and nothing
        // else changes.
        if (here == null) {
            showToast(getString(AppResources.AppStrings.locationServiceOff))
            return
        }
        // Stored before replanning so that the route-ready state in render can find it.
        startPoi = dest
        // Ending first clears navigateHelper, which render needs to be null before it will start
        // the new navigation.
        if (navigateHelper != null) {
            // A navigation is running: end it so the new route starts a new one.
            endNavigation()
        }
        viewModel.replanRoute(here.latitude, here.longitude, dest.destLat, dest.destLng, dest.destName)
    }

    private fun startNavi(dest: NaviDestination) {
        val type = viewModel.sportType()
        val helper = NavigateHelper(type)
        // The helper is stored before the engine is initialised, so a route state arriving in the
        // meantime does not start another one.
        navigateHelper = helper
        val start = RouteNodeHolder(type).apply { setLocation(lastLocation) }
        val end = RouteNodeHolder(type).apply { setLocation(LatLng(dest.destLat, dest.destLng)) }
        val launchBuilder = Ref.ObjectRef<NaviLaunchBuilder>()
        launchBuilder.element = NaviLaunchBuilder(type).startNodeInfo(start).endNodeInfo(end)
        val routeCallback = Ref.ObjectRef<NaviRouteCallback>()
        // The destination is given in gcj02 coordinates.
        routeCallback.element = NaviRouteCallback(this, GeoPoint2(dest.destLat, dest.destLng, "gcj02"))
        // Set before the engine reports back, so a clearNaviState during start-up still tells the
        // glasses to stop.
        isNaviEnabled = true
        helper.initEngine(requireActivity(), EngineInitListener(this, launchBuilder, routeCallback))
    }

    fun setDestinationPoint(latitude: Double, longitude: Double) {
        destinationPoint = LatLng(latitude, longitude)
    }

    /** Ends the navigation: engine, mock run, navigation view, the glasses' guidance and the route. */
    /** Quits the navigation helper and the mock location, and removes the navigation map. */
    private fun endNavigation() {
        navigateHelper?.quit2()
        navigateHelper = null
        MockLocationUtils.getInstance().stopMock()
        // Only a child at index 1 with the navi_map id is removed, and only while the view exists.
        if (view != null && binding.rootLayout.childCount > 1 && binding.rootLayout.getChildAt(1).id == R.id.navi_map) {
            binding.rootLayout.removeViewAt(1)
        }
    }

    fun clearNaviState() {
        endNavigation()
        // Read before the reset, so the glasses are sent is_navi 0 only when a navigation was on.
        val wasNavigating = isNaviEnabled
        isNaviEnabled = false
        hasRoute = false
        startPoi = null
        destinationPoint = null
        directionCounts.clear()
        directionTimestamps.clear()
        lastDirectionHash = 0
        lastInfoHash = 0
        naviInfoObject = null
        if (wasNavigating) {
            val timer = Ref.LongRef()
            // Start time handed to RequestTimingCallback along with the request.
            timer.element = System.currentTimeMillis()
            BleCommunicationsManager.instance.sendRequest(0x23, 0x02, JSONObject().put("is_navi", 0).toString(),
                RequestTimingCallback(this, timer), 1000L)
        }
        // The view model's route is cleared last, after all of the local navigation state.
        viewModel.clearRoute()
    }

    /** Runs 5 s after the last arrival notice: the navigation is over. */
    fun runnable() {
        clearNaviState()
    }

    fun notifyRoadGuideText(text: CharSequence?, subText: CharSequence?) {
        binding.navi.textView.text = text
        binding.navi.textView2.text = subText
    }

    fun updateRouteIcon(drawable: Drawable?) {
        binding.navi.imageView.setImageDrawable(drawable)
    }

    // ---- host and sports engine callbacks ----

    /** The deep link's location-service state for the sport of the given type. */
    override fun onError(sportType: String, location: String) {
        LawkLogger.logWarn(logTag, "onError sportType:$sportType location:$location")
        // Anything other than "ON" shows the location-off toast; the sport is readied in either
        // case.
        if (location != "ON") showToast(getString(AppResources.AppStrings.locationServiceOff))
        readySports(sportType)
    }

    /** The sports engine's reports: its records, the GPS status, its errors. */
    private val channelListener = object : ChannelEventListener {
        override fun onPageTemplate(data: Map<Any, Any?>?) {
            LawkLogger.logWarn(logTag, "onReceiveSportsRecord $data")
        }

        override fun onPageContent(data: Map<Any, Any?>?) {
            // An unchecked cast; a null map passes through as null.
            @Suppress("UNCHECKED_CAST")
            viewModel.updateGpsAccuracy(data as Map<Any, Any>?)
        }

        override fun onError(errorCode: String, errorMessage: String) {
            showToast(errorMessage)
        }

        // Reports whether notifications are allowed for the app.
        override fun isEnabled(): Boolean = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
        try {
            val manager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // Asks for a fix every second with no minimum distance; without the permission, the
            // error is logged and lastLocation keeps its old value.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, locationListener)
        } catch (e: SecurityException) {
            LawkLogger.logError(logTag, "no location permission: ${e.message}")
        }
        // Back on the page during a navigation: the glasses get the last guidance again.
        val info = naviInfoObject
        // Sent only when a navigation is on and guidance has already been built.
        if (isNaviEnabled && info != null) {
            val timer = Ref.LongRef()
            timer.element = System.currentTimeMillis()
            BleCommunicationsManager.instance.sendRequest(0x23, 0x02, info.toString(), NavInfoResponseCallback(this, timer), 1000L)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
        (requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager).removeUpdates(locationListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending handler work is dropped first, so none of it runs during or after the teardown
        // below.
        handler.removeCallbacksAndMessages(null)
        // Navigation state is cleared, and the glasses are told if it was on, before the map and
        // the engine are destroyed.
        clearNaviState()
        binding.mapView.onDestroy()
        // Run directly rather than posted, so the engine is gone by the time this returns.
        finishRunnable.run()
    }
}
