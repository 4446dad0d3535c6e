package com.talteno.phone.ui.blesports

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import app.ui.state.BleCityWalkResultFragmentState
import com.obraria.phone.flutter.LwkPluginRegistrant
import com.obraria.phone.flutter.channels.SportsMethodChannel
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.ui.sports.viewmodel.BleCityWalkResultViewModel
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint
import io.flutter.plugin.common.MethodChannel
import com.obraria.ainex.R
import com.obraria.mobile.databinding.ActivityBleCityWalkResultBinding
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.utils.ScreenshotHelper
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the city-walk result fragment under a title bar; the title is the walk's address
 * (city_walk_addr, as CityWalkResultNavigator passes it). A local walk's record comes from the Dart
 * side into BleCityWalkResultViewModel.cachedMap. The fragment's share saves the page's scroll view
 * through takeScreenshot.
 */
@AndroidEntryPoint
class BleCityWalkResultActivity : BleCityWalkResultActivityBase() {
    private lateinit var binding: ActivityBleCityWalkResultBinding
    private var engine: FlutterEngine? = null

    override fun getLayoutResId(): Int = R.layout.activity_ble_city_walk_result

    override fun getTitleBar(): BaseFragment2? = binding.fragmentContainer.getFragment<BaseFragment2>()

    override fun getThemeColor(): Int = Color.WHITE

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        this.binding = viewDataBinding as ActivityBleCityWalkResultBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, BleCityWalkResultFragment()).commitNow()
        }
        binding.layoutTitleBar.timeText.text =
            intent?.extras?.getString("city_walk_addr") ?: getString(R.string.city_walk_result_title)
        binding.layoutTitleBar.playButton.setOnClickListener { finish() }
        // A local walk (is_local 1) is the phone's own record, which the Dart side holds: it is
        // asked for over the sports channel, as the sport result page asks, and drawn once it comes.
        BleCityWalkResultViewModel.cachedMap = null
        val id = intent?.extras?.getString("sport_id")?.toIntOrNull()
        if (intent?.extras?.getInt("is_local", 0) == 1 && id != null) loadLocalWalk(id)
    }

    private fun loadLocalWalk(id: Int) {
        val loader = FlutterInjector.instance().flutterLoader()
        val engine = FlutterEngine(this)
        LwkPluginRegistrant.registerWith(engine, this)
        engine.dartExecutor.executeDartEntrypoint(DartEntrypoint(loader.findAppBundlePath(), "sports"))
        this.engine = engine
        SportsMethodChannel(this, null, engine.dartExecutor.binaryMessenger).getSportsRecord(id, object : MethodChannel.Result {
            override fun success(result: Any?) {
                val record = result as? Map<*, *> ?: return
                if (record.isEmpty()) return
                BleCityWalkResultViewModel.cachedMap = record
                // drawn directly: once the map has loaded, the view model's state is already
                // eventType 1, so asking it again would change nothing
                binding.fragmentContainer.getFragment<BleCityWalkResultFragment>()
                    .render(BleCityWalkResultFragmentState(BleCityWalkResultFragmentState.EventType.TYPE_ONE))
            }

            override fun error(code: String, message: String?, details: Any?) {
                LawkLogger.logError("BleCityWalkResultActivity", "getSportsRecord error $code $message")
            }

            override fun notImplemented() {
                LawkLogger.logError("BleCityWalkResultActivity", "getSportsRecord notImplemented")
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        engine?.destroy()
        engine = null
    }

    /**
     * Saves the whole scrolled page as "screenshot_<name>.jpeg"; null when it could not be saved.
     */
    fun takeScreenshot(name: String): String? {
        val screenShot = ScreenshotHelper.captureViewGroup(binding.scrollView, Color.WHITE)
        return ScreenshotHelper.saveBitmap(this, screenShot, "screenshot_$name.jpeg", true)
    }
}
