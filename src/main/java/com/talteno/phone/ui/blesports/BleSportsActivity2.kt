/*
 * Hosts the BLE sports screen. onCreate attaches a BleSportsFragment, which also serves as the
 * title bar and the ISports target, then requests location permissions and routes any deep-link
 * intent to that fragment. Once every requested permission is granted, it registers a GNSS status
 * callback and warns if location services are off; otherwise it asks the user to exempt the app
 * from battery optimisation through a launcher registered during onCreate. The location manager
 * set on grant is shared state that onDestroy needs to unregister the callback. Subclasses can
 * append permissions through prepareLocationPermissions and override the log tag.
 */
package com.talteno.phone.ui.blesports

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.location.GnssStatus
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import com.obraria.phone.flutter.channels.ISports
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.BaseContainerBinding
import app.bytes.LocationServiceUtils
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import dagger.hilt.android.AndroidEntryPoint
import app.model.SportType

@AndroidEntryPoint
open class BleSportsActivity2 : BleSportsStartActivityHiltBase() {

    /**
     * Stays null until all permissions are granted, so onDestroy unregisters only when the
     * callback was actually registered.
     */
    var locationManager: LocationManager? = null
    open val tag = "BleSportsActivity"

    /**
     * Logs satellite events only. onStopped also toasts that location is off, so the user learns
     * when GNSS stops while this activity is alive.
     */
    var gnssStatusCallback: GnssStatus.Callback = object : GnssStatus.Callback() {
        override fun onFirstFix(ttffMillis: Int) {
            LawkLogger.logError("location_service onFirstFix:$ttffMillis")
        }

        override fun onSatelliteStatusChanged(status: GnssStatus) {
            LawkLogger.logError("location service onSatelliteStatusChanged:$status")
        }

        override fun onStarted() {
            LawkLogger.logWarn("location_service onStarted")
        }

        override fun onStopped() {
            LawkLogger.logError("location_service onStopped")
            Toast.makeText(applicationContext, getString(AppResources.AppStrings.locationServiceOff), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Returns false when no PowerManager is available, which the grant path treats as not exempt
     * and answers with the dialog.
     */
    private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        var isIgnoring = false
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        powerManager?.let {
            isIgnoring = it.isIgnoringBatteryOptimizations(context.packageName)
        }
        LawkLogger.logWarn(tag, "queryIgnoringBatteryOptimizeStatus : $isIgnoring")
        return isIgnoring
    }

    private fun showBatteryOptimizationDialog(launcher: ActivityResultLauncher<Intent>) {
        // The dialog cannot be cancelled and has a single button, so its only exit leads to the
        // system exemption request.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(AppResources.AppStrings.batteryDialogTitle))
            .setMessage(resources.getString(AppResources.AppStrings.batteryDialogMessage))
            .setCancelable(false)
            .setPositiveButton(resources.getString(AppResources.AppStrings.batteryDialogPositive)) { dialog, _ ->
                dialog.dismiss()
                requestIgnoreBatteryOptimizations(this, launcher)
            }
            .show()
    }

    private fun requestIgnoreBatteryOptimizations(
        activity: BleSportsActivity2,
        launcher: ActivityResultLauncher<Intent>?,
    ) {
        // Asks the system to exempt this package by name. The outcome arrives in
        // onIgnoreBatteryResult through the launcher, and a null launcher makes this a no-op.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:" + activity.packageName)
        launcher?.launch(intent)
    }

    private fun showPermissionDeniedDialog() {
        // Reuses the battery dialog title. It is shown when any requested permission is denied,
        // and its button only dismisses it.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(AppResources.AppStrings.batteryDialogTitle))
            .setMessage(resources.getString(AppResources.AppStrings.permissionDeniedMessage))
            .setCancelable(false)
            .setPositiveButton(resources.getString(AppResources.AppStrings.okButton)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun getLayoutResId() = AppResources.LayoutIds.activityBleSports
    /**
     * Returns whatever fragment currently sits in the container; handleIntent casts this result to
     * ISports.
     */
    override fun getTitleBar(): BaseFragment2? = binding.fragmentContainer.getFragment()

    override fun getThemeColor() = AppResources.AppStrings.bleSportsTitle

    private lateinit var binding: BaseContainerBinding
    override fun initBinding(viewBinding: ViewDataBinding?) {
        // binding is lateinit, and onCreate reads it right after super.onCreate, so this must have
        // run by then or that access throws.
        binding = (viewBinding as BaseContainerBinding)
    }

    // 添加退出动画
    override fun finish() {
        // The close animation is set after super.finish so it replaces the default transition for
        // this exit.
        super.finish()
        // 设置自定义退出动画
        overridePendingTransition(
            AppResources.anim.activityCloseEnter,
            AppResources.anim.activityCloseExit,
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only reads and logs one value from the Flutter preferences file; nothing later depends
        // on it.
        val sharedPrefs = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)

        // 获取 flutter.sp_test 的值
        val spTestValue = sharedPrefs.getString("flutter.sp_test", null)

        // 输出日志
        LawkLogger.logWarn(tag, "sp_test: $spTestValue")
        applyImmersiveStatusBar(this)
        // On recreation the fragment manager restores the existing fragment, so adding another
        // would stack a duplicate. commitNow attaches it synchronously, which lets getTitleBar in
        // handleIntent below find it at once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(binding.fragmentContainer.id, BleSportsFragment()).commitNow()
        }
        // 设置自定义进入动画
        overridePendingTransition(
            AppResources.anim.activityOpenEnter,
            AppResources.anim.activityOpenExit,
        )
        // This has to run from onCreate because it registers an activity-result launcher, and the
        // Activity Result API allows registration only before the activity is started.
        checkPermissionsAndGoSports()
        handleIntent(intent)
    }

    @SuppressLint("MissingPermission")
    private fun checkPermissionsAndGoSports() {
        val ignoreBatteryResultContract = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { onIgnoreBatteryResult(this, it) }
        val permissionslist = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )
        // Lets subclasses append permissions before the request; in this class the list stays the
        // two location permissions.
        prepareLocationPermissions(permissionslist)
        // PermissionX drives the flow: denials that need an explanation go to
        // onExplainPermissionReason, permanently denied ones go to onForwardToSettings, and the
        // final outcome goes to onPermissionsResult.
        PermissionX.init(this)
            .permissions(permissionslist)
            .onExplainRequestReason { deniedScope, deniedList ->
                onExplainPermissionReason(this, deniedScope, deniedList)
            }
            .onForwardToSettings { deniedScope, deniedList ->
                onForwardToSettings(this, deniedScope, deniedList)
            }
            .request { allGranted, grantedList, deniedList ->
                onPermissionsResult(this, ignoreBatteryResultContract, allGranted, grantedList, deniedList)
            }
    }

    open fun prepareLocationPermissions(permissionslist: MutableList<String>) {}

    private fun onIgnoreBatteryResult(
        activity: BleSportsActivity2,
        activityResult: ActivityResult,
    ) {
        LawkLogger.logWarn(activity.tag, "queryIgnoringBatteryOptimizeStatus activityResult:$activityResult")
        // Only logs whether the settings screen returned RESULT_OK; nothing else depends on it.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            LawkLogger.logWarn(activity.tag, "忽略电池优化开启成功")
        } else {
            LawkLogger.logWarn(activity.tag, "忽略电池优化开启失败")
        }
    }

    private fun onExplainPermissionReason(
        activity: BleSportsActivity2,
        scope: ExplainScope,
        deniedList: MutableList<String>,
    ) {
        LawkLogger.logWarn(activity.tag, "checkPermissionsAndGoSports onExplainRequestReason deniedList:$deniedList")
        val message = activity.resources.getString(AppResources.AppStrings.explainMessage)
        val positiveText = activity.resources.getString(AppResources.AppStrings.permissionDialogGrant)
        val negativeText = activity.resources.getString(AppResources.AppStrings.permissionDialogCancel)
        // Offers the denied permissions again with an explanation; the final outcome still arrives
        // through the request callback.
        scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
    }

    private fun onForwardToSettings(
        activity: BleSportsActivity2,
        scope: ForwardScope,
        deniedList: MutableList<String>,
    ) {
        LawkLogger.logWarn(activity.tag, "checkPermissionsAndGoSports onForwardToSettings deniedList:$deniedList")
        val message = activity.resources.getString(AppResources.AppStrings.forwardSettingsMessage)
        val positiveText = activity.resources.getString(AppResources.AppStrings.permissionDialogGrant)
        val negativeText = activity.resources.getString(AppResources.AppStrings.permissionDialogCancel)
        // Points the user to app settings for permissions that can no longer be requested in-app.
        scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)
    }

    private fun onPermissionsResult(
        activity: BleSportsActivity2,
        ignoreBatteryResultContract: ActivityResultLauncher<Intent>,
        allGranted: Boolean,
        grantedList: MutableList<String>,
        deniedList: MutableList<String>,
    ) {
        LawkLogger.logWarn(activity.tag, "checkPermissionsAndGoSports request allGranted:$allGranted grantedList:$grantedList deniedList:$deniedList")
        // Example: fine location granted but coarse location denied gives allGranted false, so
        // only the denial dialog appears and no GNSS callback is registered.
        if (allGranted) {
            activity.locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            activity.locationManager?.registerGnssStatusCallback(activity.gnssStatusCallback)
            LawkLogger.logWarn("location_service registerGnssStatusCallback ${activity.locationManager}")
            // With location off, the user only gets a toast. The battery exemption prompt is
            // reached only when location is on and the app is not yet exempt.
            if (!LocationServiceUtils.isLocationEnabled(activity.applicationContext)) {
                LawkLogger.logError("location_service: off")
                Toast.makeText(activity.applicationContext, activity.getString(AppResources.AppStrings.locationServiceOff), Toast.LENGTH_LONG).show()
            } else {
                LawkLogger.logError("location_service: on")
                if (!activity.isIgnoringBatteryOptimizations(activity)) {
                    activity.showBatteryOptimizationDialog(ignoreBatteryResultContract)
                }
            }
        } else {
            activity.showPermissionDeniedDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when permissions were never granted, because locationManager is still null then.
        locationManager?.unregisterGnssStatusCallback(gnssStatusCallback)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        LawkLogger.logWarn(tag, "onNewIntent ${intent.data}")
        // Lets a new deep link reach the running screen and handles it the same way as at
        // creation.
        handleIntent(intent)
    }

    /**
     * Acts only when the intent carries a location query parameter. Example: a URI with
     * location=on&type=walk calls onError("WALK", "ON"); without type, the string form of
     * SportType.RIDE is used.
     */
    fun handleIntent(intent: Intent) {
        val needConnect = intent.data?.getQueryParameter("location")?.uppercase()
        LawkLogger.logWarn(tag, "handleIntent ${intent.data}")
        if (intent.data != null && needConnect != null) {
            val iSports = getTitleBar() as ISports

            LawkLogger.logWarn(tag, "handleIntent iSports: $iSports")
            val sportType = intent.data?.getQueryParameter("type")?.uppercase() ?: SportType.RIDE.toString()
            iSports.onError(sportType, needConnect)
        }
    }
}
