/*
 * Shows the result of one sport session as six fragments stacked in a scroll view, and loads its
 * data either through the view models by id or start time or, for a local record, through a
 * Flutter engine. onCreate reads the mode, id and start time from the intent extras and hides the
 * charts that don't fit the mode. It then posts the load 200 ms later, so the view models it
 * assigns at the end of onCreate exist when the load runs. A local record comes back over
 * SportsMethodChannel, is kept in BleSportsResultViewModel.mapCache and is passed to both view
 * models. The engine is destroyed shortly after onDestroy.
 */
package com.talteno.phone.ui.blesports

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ScrollView
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.obraria.ainex.R
import com.obraria.phone.flutter.LwkPluginRegistrant
import com.obraria.phone.flutter.channels.SportsMethodChannel
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseActivity
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.ScrollFragmentsBinding
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultChartViewModel
import com.talteno.phone.ui.blesports.viewmodel.BleSportsResultViewModel
import com.talteno.phone.utils.ScreenshotHelper
import dagger.hilt.android.AndroidEntryPoint
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.dart.DartExecutor.DartEntrypoint
import io.flutter.plugin.common.MethodChannel

@AndroidEntryPoint
class BleSportsResultActivity : BleSportsResultActivityHiltBase() {
    private lateinit var binding: ScrollFragmentsBinding
    private lateinit var viewModel: BleSportsResultViewModel
    private lateinit var chartViewModel: BleSportsResultChartViewModel
    private var sportMode: String? = null // RUN, WALK, RIDE
    private var sportsId: String? = null
    private var startTime: Long = 0
    private var mEngine: FlutterEngine? = null
    /**
     * -1 means no local record. It changes only when is_local is 1, and isLocalSport tests it for
     * being 0 or more.
     */
    private var localSportsId: Int = -1
    private var sportsMethodChannel: SportsMethodChannel? = null
    val TAG: String = "BleSportsResultActivity"
    /**
     * Main-looper handler used both for the delayed record load and for the delayed engine
     * teardown.
     */
    protected var mHandler: Handler = Handler(Looper.getMainLooper())

    override fun getLayoutResId(): Int {
        return R.layout.activity_ble_sports_result
    }

    override fun getTitleBar(): BaseFragment2? {
        return binding.firstFragment.getFragment<BaseFragment2>()
    }

    override fun getThemeColor(): Int {
        return R.string.page_name_sports_result
    }

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        this.binding = viewDataBinding as ScrollFragmentsBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        // On recreation the fragment manager restores these fragments itself, so they are added
        // only on first creation.
        if (savedInstanceState == null) {
            // The layout's containers name no fragment: the result and its charts are put in here.
            supportFragmentManager.beginTransaction()
                .replace(binding.firstFragment.id, BleSportsResultFragment())
                .replace(binding.secondFragment.id, BleSportsResultHeartRateFragment())
                .replace(binding.thirdFragment.id, BleSportsResultPaceFragment())
                .replace(binding.fourthFragment.id, BleSportsResultSpeedFragment())
                .replace(binding.fifthFragment.id, BleSportsResultSeaLevelFragment())
                .replace(binding.sixthFragment.id, BleSportsResultStepRateFragment())
                .commitNow()
        }

        val intent = getIntent()
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                // A missing key gives "" rather than null, so the mode block below still runs and
                // then matches no branch.
                sportMode = bundle.getString("sport_mode", "") // RUN, WALK, RIDE
                sportsId = bundle.getString("sport_id", "")
                startTime = bundle.getLong("start_time")
                BleSportsResultViewModel.mapCache = null // 重置MAP状态

                val isLocal = bundle.getInt("is_local", 0) == 1
                if (isLocal) {
                    // 初始化flutter
                    localSportsId = sportsId!!.toInt()
                    if (isLocalSport(localSportsId)) {
                        initFlutterEngine()
                        // Posted runnables run after onCreate returns, so viewModel and
                        // chartViewModel are already assigned when this fires.
                        mHandler.postDelayed({
                            fetchLocalSportRecordsOnStart()
                        }, 200L)
                    }
                }else{
                    mHandler.postDelayed({
                        loadSportRecord()
                    }, 200L)
                }
            }
        }

        logDebug("onCreate() sportMode = $sportMode, sportsId = $sportsId, startTime = $startTime")


        // RUN, "" and any other value leave every container as the layout sets it.
        sportMode?.let {
            binding.firstFragment.getFragment<BleSportsResultFragment>().setSportMode(it)

            when (it) {
                "RIDE" -> {
                    binding.sixthFragment.visibility = View.GONE
                    binding.thirdFragment.visibility = View.GONE

                    binding.fifthFragment.visibility = View.VISIBLE
                    binding.fourthFragment.visibility = View.VISIBLE
                }

                "WALK" -> {
                    binding.sixthFragment.visibility = View.VISIBLE
                    binding.thirdFragment.visibility = View.VISIBLE

                    binding.fourthFragment.visibility = View.GONE
                    binding.fifthFragment.visibility = View.GONE
                }

                "RUN" -> {
                }
            }
        }

        chartViewModel = ViewModelProvider(this)[BleSportsResultChartViewModel::class.java]
        viewModel = ViewModelProvider(this)[BleSportsResultViewModel::class.java]

        // For a non-local record the chart data are requested at once from sportsId and startTime;
        // with no start_time extra this sends "0".
        if(!isLocalSport(localSportsId)){
            chartViewModel.getSportsRecordChartDetail(sportsId, startTime.toString())
        }
    }

    /**
     * Posted from onDestroy. It nulls mEngine, so a second run finds nothing to destroy.
     */
    private val destroyFlutter: Runnable = Runnable {
        try {
            mEngine?.destroy()
            mEngine = null
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * initFlutterEngine calls this only after creating the engine. The entry point is the Dart
     * function named sports in the app bundle.
     */
    private fun createDartEntrypoint(): DartEntrypoint {
        val flutterLoader = FlutterInjector.instance().flutterLoader()
        if (!flutterLoader.initialized()) {
            throw AssertionError("DartEntrypoints can only be created once a FlutterEngine is created.")
        }
        return DartEntrypoint(flutterLoader.findAppBundlePath(), "sports")
    }

    private fun fetchLocalSportRecordsOnStart() {
        fetchLocalSportRecords(localSportsId, LocalSportsRecordCallback(this))
    }

    /**
     * The reply must be a Map, since any other type or null makes the cast throw. An empty map is
     * logged and dropped, and while sportsMethodChannel is null no request is sent at all.
     */
    private fun fetchLocalSportRecords(localSportsId: Int, callback: RecordsCallback? = null) {
        val result: MethodChannel.Result = object : MethodChannel.Result {
            override fun success(summary: Any?) {
                val data = summary as Map<*, *>
                LawkLogger.logError(
                    TAG,
                    "getLocalSportsRecord size:" + data.size
                )
                if (data.isEmpty()) {
                    return
                }
                callback?.onRecordsLoaded(data)
            }

            override fun error(code: String, message: String?, errorDetails: Any?) {
                LawkLogger.logError(
                    TAG,
                    "getLocalSportsRecordList error errorCode:" + code + " errorMessage:" + message
                )
            }

            override fun notImplemented() {
                LawkLogger.logError(
                    TAG,
                    "getLocalSportsRecordList notImplemented"
                )
            }
        }
        sportsMethodChannel?.getSportsRecord(localSportsId, result)
    }

    /**
     * Plugins are registered before the Dart entry point starts, and the channel is built on this
     * same engine's messenger.
     */
    private fun initFlutterEngine() {
        mEngine = FlutterEngine(this)
        // 注册flutter插件（MethodChannel等）
        LwkPluginRegistrant.registerWith(mEngine!!, this)
        if (mEngine?.dartExecutor != null) {
            mEngine!!.dartExecutor.executeDartEntrypoint(createDartEntrypoint())
        }
        sportsMethodChannel = SportsMethodChannel(this, null, mEngine?.dartExecutor?.binaryMessenger)
    }

    /**
     * Decided only by the localSportsId field being 0 or more.
     */
    private fun isLocalSport(id: Int): Boolean {
        return localSportsId >= 0
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the callback first leaves at most one teardown pending.
        mHandler.removeCallbacks(destroyFlutter)
        mHandler.postDelayed(destroyFlutter, 100)
    }

    interface RecordsCallback {
        fun onRecordsLoaded(data: Map<*, *>)
    }

    /**
     * Stores the record in the shared mapCache, then hands the same map to both view models.
     */
    private class LocalSportsRecordCallback(private val activity: BleSportsResultActivity): RecordsCallback {
        override fun onRecordsLoaded(data: Map<*, *>) {
            activity.logDebug("zc_debug LocalSportsRecordCallback")
            BleSportsResultViewModel.mapCache = data
            activity.viewModel.getSportsRecordDetails(data)
            activity.chartViewModel.getSportsRecordChartDetail(data)
        }
    }

    /**
     * A null or empty sportsId falls back to looking the record up by startTime.
     */
    private fun loadSportRecord() {
        if (TextUtils.isEmpty(sportsId)) {
            viewModel.getSportsRecordByStartTime(startTime)
        } else {
            viewModel.getSportsRecordDetails(sportsId!!)
        }
    }

    /**
     * Renders the whole scroll view over white and saves it as screenshot_<sportId>.jpeg. It
     * returns whatever ScreenshotHelper.saveBitmap returns.
     */
    fun saveScreenshot(sportId: String): String? {
        val childView: ScrollView = binding.scrollView
        val screenShot = ScreenshotHelper.captureViewGroup(childView, Color.WHITE)
        return ScreenshotHelper.saveBitmap(
            this,
            screenShot,
            "screenshot_$sportId.jpeg",
            true
        )
    }

    /**
     * Paints the view's background, or white if it has none, and then the view itself into a new
     * ARGB_8888 bitmap of the view's current size. Bitmap.createBitmap throws if that size is
     * zero, as it is before layout.
     */
    fun captureView(view: View?): Bitmap? {
        if (view == null) {
            return null
        }

        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val background = view.background
        if (background != null) {
            background.draw(canvas)
        } else {
            canvas.drawColor(Color.WHITE)
        }

        view.draw(canvas)

        return bitmap
    }
}
