/*
 * Runs the auto-navigation sports screen on a Flutter engine of its own, started at the "sports"
 * Dart entrypoint and reached through SportsMethodChannel, while AutoNaviViewModel holds the state
 * this screen shows. Clicks and engine reports go to the view model, and each state it emits comes
 * back through render, where eventType picks which view changes. The countdown steps run on a
 * main-looper handler and feed the view model, which emits them back as countdown text.
 * onDestroyView cancels any pending countdown step and destroys the channel and then the engine.
 */
package com.talteno.phone.auto

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import app.model.ServiceState
import app.motion.SportMode
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.obraria.mobile.databinding.AutoNaviBinding
import com.obraria.phone.flutter.LwkPluginRegistrant
import com.obraria.phone.flutter.channels.ChannelEventListener
import com.obraria.phone.flutter.channels.SportsMethodChannel
import com.talteno.base.account.AccountManager
import com.talteno.phone.ui.UiEvent
import dagger.hilt.android.AndroidEntryPoint
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The auto-navigation sports page (in AutoNaviActivity's container): GO asks the Flutter sports
 * engine to start the sport, whose answer gives the sport's type; a 3-2-1 countdown then starts
 * the run, which the exit button stops on the glasses. The engine's GPS reports show as the GPS
 * accuracy, the navigation's reports as the remaining distance and time.
 */
@AndroidEntryPoint
class AutoNaviFragment : AutoNaviFragmentHiltBase() {

    private lateinit var binding: AutoNaviBinding
    private val viewModel: AutoNaviViewModel by viewModels()
    /**
     * Main looper, so countdown steps run on the UI thread; onDestroyView clears every step still
     * queued.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One engine per view; null once the view is destroyed, so a new view builds a fresh engine.
     */
    private var engine: FlutterEngine? = null
    private var sportsChannel: SportsMethodChannel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = AutoNaviBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initFlutterEngine()
        binding.back.setOnClickListener { requireActivity().finish() }
        binding.go.setOnClickListener { startSports() }
        binding.bottomHeader.navExit.setOnClickListener { viewModel.stopNavigation() }
        viewModel.observe(viewLifecycleOwner, state = ::render, sideEffect = ::handleSideEffect)
        viewModel.getHomeData()
        // 1 once the navigation SDK has passed its init (its key check), else 0
        viewModel.initNavi(if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited) 1 else 0)
    }

    private fun initFlutterEngine() {
        val engine = FlutterEngine(requireContext())
        this.engine = engine
        // Plugins are registered before the Dart entrypoint runs, so the Dart side finds them when
        // it starts.
        LwkPluginRegistrant.registerWith(engine, requireContext().applicationContext)
        val loader = FlutterInjector.instance().flutterLoader()
        engine.dartExecutor.executeDartEntrypoint(DartEntrypoint(loader.findAppBundlePath(), "sports"))
        sportsChannel = SportsMethodChannel(requireActivity(), channelListener, engine.dartExecutor.binaryMessenger)
    }

    private fun startSports() {
        val state = viewModel.container.stateFlow.value
        // With no user info the engine is sent a weight of 0.0.
        val weight = AccountManager.getUserInfo()?.weight ?: 0.0
        // An empty route id is sent as null; the view model's result callback takes the engine's
        // answer.
        sportsChannel?.startSports(SportMode.toModeName(state.mode), weight, result = viewModel.startSportsResult(),
            rid = state.routeId?.takeIf { it.isNotEmpty() })
    }

    /** 3, 2, 1 a second apart, then GO: the run has started. */
    private fun countDown(from: Int) {
        // countDown(3) shows "3", "2" and "1" one second apart, and at 0 finishes and marks the
        // sport STARTED, about three seconds after the first call.
        if (from > 0) {
            viewModel.countDownReady(from.toString())
            handler.postDelayed({ countDown(from - 1) }, 1000L)
        } else {
            viewModel.countDownFinish()
            viewModel.sportsStarted(ServiceState.STARTED.toString())
        }
    }

    private fun render(state: AutoNaviState) {
        // Called for every state emitted; any eventType not listed leaves the views as they are.
        when (state.eventType) {
            // the sports engine took the sport
            1 -> countDown(3)
            // Both eventTypes show the countdown text on the GO button.
            5, 11 -> binding.go.text = state.countDownStr
            3 -> {
                binding.go.visibility = View.GONE
                binding.bottomHeader.navExit.visibility = View.VISIBLE
            }
            // stopped on the glasses: the sports engine ends the record
            8 -> {
                sportsChannel?.stopSports(null)
                requireActivity().finish()
            }
            14 -> binding.debugGps.text = state.gpsAccuracy.toString()
            // Null parts are dropped: a distance of null and a time of "5 min" show "5 min", and
            // both present are joined by one space.
            19 -> binding.bottomHeader.naviRemain.text =
                listOfNotNull(state.naviRemainDistance, state.naviRemainTime).joinToString(" ")
        }
    }

    private fun handleSideEffect(event: UiEvent) {
        if (event is UiEvent.Toast) showToast(getString(event.resId))
    }

    /** The sports engine's reports: the GPS status and its errors. */
    private val channelListener = object : ChannelEventListener {
        override fun onPageTemplate(data: Map<Any, Any?>?) {
        }

        override fun onPageContent(data: Map<Any, Any?>?) {
            // The map is passed on unchecked; a key or value of another type is not caught here.
            @Suppress("UNCHECKED_CAST")
            viewModel.updateGpsStatus(data as Map<Any, Any>?)
        }

        override fun onError(errorCode: String, errorMessage: String) {
            showToast(errorMessage)
        }

        // The channel is told it is enabled only while the app's notifications are allowed.
        override fun isEnabled(): Boolean = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    }

    override fun onResume() {
        super.onResume()
        // The map view gets the fragment's resume, pause and destroy, since it does not follow the
        // lifecycle by itself.
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a countdown step still queued would reach the view model after the view is
        // gone.
        handler.removeCallbacksAndMessages(null)
        binding.mapView.onDestroy()
        // The channel is destroyed before the engine it was built on.
        sportsChannel?.destroy()
        engine?.destroy()
        sportsChannel = null
        engine = null
    }
}
