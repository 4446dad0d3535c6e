/*
 * Hosts the in-car navigation screen, puts an AutoNaviFragment in its container and starts the
 * Baidu navigation SDK once per process. onCreate then asks for fine and coarse location, showing
 * an explanation dialog first when they are missing. When every requested permission is granted
 * and the app is still under battery optimization, it offers the system exemption screen through a
 * launcher registered at construction. Subclasses can change the log tag and add to the requested
 * permissions through the open hook.
 */
package com.talteno.phone.auto

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import app.dialog.CommonDialog
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory
import com.baidu.navisdk.adapter.IBaiduNaviManager
import com.baidu.navisdk.adapter.struct.BNaviInitConfig
import com.obraria.ainex.R
import com.obraria.mobile.databinding.ActivityAutoNaviBinding
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseActivity2
import com.talteno.phone.base.BaseFragment2
import com.permissionx.guolindev.PermissionX
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class AutoNaviActivity : AutoNaviActivityHiltBase() {
    /**
     * Assigned in initBinding; onCreate reads it right after super.onCreate, so it must be set by
     * then or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAutoNaviBinding
    open val TAG: String = "AutoNaviActivity"
    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED; the callback only logs whether the user
     * returned RESULT_OK.
     */
    private val ignoreBatteryResultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        LawkLogger.logWarn(TAG, "queryIgnoringBatteryOptimizeStatus activityResult:$activityResult")
        if (activityResult.resultCode == Activity.RESULT_OK) {
            LawkLogger.logWarn(TAG, "忽略电池优化开启成功")
        } else {
            LawkLogger.logWarn(TAG, "忽略电池优化开启失败")
        }
    }

    /**
     * True only when both fine and coarse location are granted, so having only coarse still counts
     * as missing.
     */
    fun FragmentActivity.hasLocationPermissions(): Boolean {
        return PermissionX.isGranted(this, Manifest.permission.ACCESS_FINE_LOCATION) && PermissionX.isGranted(this, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    private fun initNaviSdk() {
        // Skips a second init, for example when the activity is recreated, since the navigation
        // manager is shared through the factory.
        if (BaiduNaviManagerFactory.getBaiduNaviManager().isInited) return
        val configBuilder = BNaviInitConfig.Builder()
        val naviInitListener = object : IBaiduNaviManager.INaviInitListener {
            override fun onAuthResult(status: Int, msg: String) {
                val result: String
                // Status 0 is treated as a passed key check; any other status logs the SDK message
                // as well.
                result = if (0 == status) {
                    "key校验成功!"
                } else {
                    "key校验失败, $msg"
                }
                LawkLogger.logError(TAG, result)
            }

            override fun initStart() {
                LawkLogger.logError(TAG, "initStart")
                BaiduNaviManagerFactory.getBaiduNaviManager().enableOutLog(true)
            }

            override fun initSuccess() {
                LawkLogger.logError(TAG, "initSuccess cuid = ${BaiduNaviManagerFactory.getBaiduNaviManager().cuid}")
                // Announces readiness with a broadcast so other components can react once the SDK
                // can be used.
                sendBroadcast(Intent("com.navi.ready"))
            }

            override fun initFailed(code: Int) {
                LawkLogger.logError(TAG, "initFailed = $code")
            }

        }
        configBuilder.naviInitListener(naviInitListener)
        BaiduNaviManagerFactory.getBaiduNaviManager().init(this, configBuilder.build())
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_auto_navi
    }

    override fun getBaseFragment(): BaseFragment2? {
        return binding.fragmentContainer.getFragment<BaseFragment2>()
    }

    override fun getPageNameResId(): Int {
        return R.string.page_name_sports
    }

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        // Throws ClassCastException if the base class hands over a binding for a different layout.
        binding = viewDataBinding as ActivityAutoNaviBinding
    }

    override fun finish() {
        // Sets the fade-in and slide-down pair after finishing, mirroring the slide-up entry set
        // in onCreate.
        super.finish()
        overridePendingTransition(
            R.anim.anim_activity_enter_fade,
            R.anim.anim_view_exit_top2bottom
        )
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only a fresh start adds the fragment; after recreation the fragment manager restores the
        // existing one, and replacing it would throw away its state. commitNow attaches it before
        // the rest of onCreate runs.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, AutoNaviFragment()).commitNow()
        }
        initNaviSdk()
        // Reads a value written by Flutter's shared_preferences plugin, which keeps its keys in
        // this file under a "flutter." prefix; null means the key was never written.
        val sharedPreferences = getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        val sp_test = sharedPreferences.getString("flutter.sp_test", null)
        LawkLogger.logWarn(TAG, "sp_test: $sp_test")

        setup(this)
        overridePendingTransition(
            R.anim.anim_view_enter_bottom2top,
            R.anim.anim_activity_exit_fade
        )
        // With a permission missing, the request starts only from the dialog's negative button;
        // the positive button just closes the dialog and nothing is requested.
        if (!hasLocationPermissions()) {
            val dialog = CommonDialog(this)
            dialog.setContentText(this.getString(R.string.check_location_permission_dialog_content))
            dialog.setTitleText(this.getString(R.string.permission_check_dialog_title))
            dialog.setPositiveText(this.getString(R.string.notify_forward_permission_dialog_cancel))
            dialog.setNegativeText(this.getString(R.string.notify_forward_permission_dialog_ok))
            dialog.setPositiveListener {
                dialog.dismiss()
            }
            dialog.setNegativeListener {
                requestLocationPermissions()
            }
            dialog.show()
        } else {
            requestLocationPermissions()
        }
        // Receives the launch intent as the last step of onCreate, after the permission flow has
        // been started.
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    private fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // A missing PowerManager counts as not exempt, so the exemption dialog is still offered.
        val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
        val isIgnoring = pm?.isIgnoringBatteryOptimizations(context.packageName) ?: false
        LawkLogger.logWarn(TAG, "queryIgnoringBatteryOptimizeStatus : $isIgnoring")
        return isIgnoring
    }

    private fun showBatteryOptimizationDialog(ignoreBatteryResultContract: ActivityResultLauncher<Intent>?) {
        // Not cancelable, so the user has to press the button, which dismisses the dialog and
        // opens the system exemption request for this package.
        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.sports_tips))
            .setMessage(resources.getString(R.string.sports_saving_policy))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.sports_set_power_saving_strategy)) { dialog, _ ->
                dialog.dismiss()
                val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
                intent.data = Uri.parse("package:$packageName")
                // A null launcher leaves the dialog dismissed without opening any screen.
                ignoreBatteryResultContract?.launch(intent)
            }
            .show()
    }

    private fun showPermissionDeniedDialog() {
        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.sports_tips))
            .setMessage(resources.getString(R.string.these_permissions_not_enabled))
            .setCancelable(false)
            .setPositiveButton(resources.getString(R.string.got_it)) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    private fun requestLocationPermissions() {
        // Kept mutable so the hook below can change it before PermissionX receives it.
        val permissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        // Runs before the request is built, so anything a subclass adds or removes here changes
        // what is asked for.
        onLocationPermissionsRequested(permissions)
        PermissionX.init(this)
            .permissions(permissions)
            .onExplainRequestReason { scope, deniedList ->
                LawkLogger.logWarn(TAG, "checkPermissionsAndGoSports onExplainRequestReason deniedList:$deniedList")
                val message: String = resources.getString(R.string.sports_position_permission)
                val ok: String = resources.getString(R.string.text_ok)
                val cancel: String = resources.getString(R.string.text_cancel)
                scope.showRequestReasonDialog(deniedList, message, ok, cancel)
            }.onForwardToSettings { scope, deniedList ->
                LawkLogger.logWarn(TAG, "checkPermissionsAndGoSports onForwardToSettings deniedList:$deniedList")
                val message: String = resources.getString(R.string.enable_permissions)
                val ok: String = resources.getString(R.string.text_ok)
                val cancel: String = resources.getString(R.string.text_cancel)
                scope.showForwardToSettingsDialog(deniedList, message, ok, cancel)
            }.request { allGranted, grantedList, deniedList ->
                LawkLogger.logWarn(TAG, "checkPermissionsAndGoSports request allGranted:$allGranted grantedList:$grantedList deniedList:$deniedList")
                // Example: fine denied and coarse granted gives allGranted false, so only the
                // denied dialog appears and battery optimization is not checked.
                if (allGranted) {
                    if (!isIgnoringBatteryOptimizations(this)) {
                        showBatteryOptimizationDialog(ignoreBatteryResultContract)
                    }
                } else {
                    showPermissionDeniedDialog()
                }
            }
    }

    /**
     * Empty by default; subclasses override it to extend the location permission list.
     */
    open fun onLocationPermissionsRequested(permissionslist: MutableList<String>) {
    }

    fun handleIntent(intent: Intent) {
    }
}
