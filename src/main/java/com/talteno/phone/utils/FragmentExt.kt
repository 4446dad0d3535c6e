/*
 * Extension functions that let a Fragment open web pages, the login screen or a Flutter screen,
 * copy text to the clipboard, and run suspend callbacks only after a runtime permission or the
 * location service is available. Each permission helper builds a permission list (chosen by SDK
 * level where needed) and hands it to PermissionX, wiring a rationale dialog and a go-to-settings
 * dialog. The final result goes to a handler that launches either successReq or failReq in a
 * coroutine. Navigation helpers use context or activity through safe calls, so on a detached
 * fragment they do nothing.
 */
package com.talteno.phone.utils

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.bytes.LocationServiceUtils
import com.obraria.phone.flutter.FlutterPageActivity
import com.talteno.base.remoteConfig.RemoteConfigHolder
import com.talteno.base.utils.LawkLogger
import com.talteno.base.web.WebActivity
import com.talteno.phone.AppResources.AppStrings
import com.talteno.phone.ui.user.UserLoginActivity
import com.permissionx.guolindev.PermissionX
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * fragment 扩展方法，方便fragment直接调用基础
 * 常规功能的直接调用
 */

fun Fragment.openInBrowser(url:String) {
   // Builds an ACTION_VIEW intent for the parsed URL so the system picks a matching app; if none
   // can handle it, startActivity throws ActivityNotFoundException.
   val intent = Intent()
   intent.action=Intent.ACTION_VIEW
   intent.data=Uri.parse(url)
   context?.startActivity(intent)
}
fun Fragment.openHelpPage(){
   // The URL comes from the remote config API at call time, so the page shown follows whatever
   // that config currently returns.
   context?.apply {
      WebActivity.WebLauncher.start(this,RemoteConfigHolder.api.helpUrl(),"")
   }
}
fun Fragment.openAboutPage(){
   context?.apply {
      WebActivity.WebLauncher.start(this,RemoteConfigHolder.api.aboutUrl(),"")
   }
}
fun Fragment.openServiceAgreement(){
   context?.apply {
      WebActivity.WebLauncher.start(this,RemoteConfigHolder.api.serviceAgreementUrl(),getString(AppStrings.service_agreement_title))
   }
}
fun Fragment.openPrivacyPolicy(){
   context?.apply {
      WebActivity.WebLauncher.start(this,RemoteConfigHolder.api.privacyPolicyUrl(),getString(AppStrings.privacy_policy_title))
   }
}
fun Fragment.openLoginPage(fromPage:String){
   // Uses the hosting activity rather than the context, so the login screen is started only while
   // the fragment is attached to one.
   activity?.apply {
      UserLoginActivity.start(this,fromPage)
   }
}

/**
 * Returns false only when an exception is thrown. With no attached activity the apply block is
 * skipped, nothing is copied, and the result is still true.
 */
fun Fragment.copyToClipboard(copyStr:String):Boolean{
   try {
      activity?.apply {
         var clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
         clipboard.setPrimaryClip(ClipData.newPlainText("Label", copyStr))
         // The toast is shown only after setPrimaryClip returns, so it confirms a completed copy.
         Toast.makeText(this, "已复制到剪切板",Toast.LENGTH_SHORT).show()
      }
   } catch (e:Exception){
      return false
   }
   return true
}

/**
 * 标准活动检测权限，fragment版
 */
fun <T> Fragment.executeWithBluetoothPermission(
   successReq: suspend CoroutineScope.()->T,
   failReq: suspend CoroutineScope.()->T) {
   val permissions:MutableList<String> = mutableListOf()
   // From Android 12 (API 31) Bluetooth access is split into the runtime permissions
   // BLUETOOTH_CONNECT and BLUETOOTH_SCAN, and both are requested; older versions use the single
   // legacy BLUETOOTH permission.
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
      permissions.add(Manifest.permission.BLUETOOTH_SCAN)
   } else {
      permissions.add(Manifest.permission.BLUETOOTH)
   }
   // PermissionX calls onExplainRequestReason when permissions were denied but can still be asked
   // again, calls onForwardToSettings when they can only be granted from system settings, and
   // passes the final outcome to request.
   PermissionX.init(this).permissions(permissions)
      .onExplainRequestReason { scope, deniedList -> showBluetoothRationale(scope, deniedList)}
      .onForwardToSettings { scope, deniedList -> showBluetoothSettingsDialog(scope, deniedList)}
      .request { allGranted, grantedList, deniedList -> handleBluetoothResult(successReq, failReq, allGranted, grantedList, deniedList)}
}

private fun Fragment.showBluetoothRationale(
   scope: ExplainScope,
   deniedList: List<String>
) {
   scope.showRequestReasonDialog(deniedList,
      getString(AppStrings.bluetooth_permission_reason),
      getString(AppStrings.permission_positive),
      getString(AppStrings.permission_negative))
}

private fun Fragment.showBluetoothSettingsDialog(
   scope: ForwardScope,
   deniedList: List<String>
) {
   scope.showForwardToSettingsDialog(deniedList,
      getString(AppStrings.permission_settings_hint),
      getString(AppStrings.permission_positive),
      getString(AppStrings.permission_negative))
}

private fun <T> Fragment.handleBluetoothResult(
   successReq: suspend CoroutineScope.() -> T,
   failReq: suspend CoroutineScope.() -> T,
   allGranted: Boolean,
   grantedList: List<String>,
   deniedList: List<String>
) {
   // allGranted is true only when every requested permission was granted; on Android 12+ denying
   // either SCAN or CONNECT leads to failReq.
   if (allGranted) {
      LawkLogger.logWarn("权限检查》用户已授权")
      // successReq is launched only while the fragment still has an activity with an application;
      // otherwise a full grant runs neither callback.
      activity?.application?.let {
         // lifecycleScope ties the callback to the fragment, so it is cancelled when the fragment
         // is destroyed.
         lifecycleScope.launch {
            successReq()
         }
      }
   } else {
      LawkLogger.logWarn("权限检查》用户拒绝授予权限")
      lifecycleScope.launch {
         failReq()
      }
   }
}


/**
 * 标准活动检测权限，fragment版
 */
fun <T> Fragment.executeWithCameraPermission(
   successReq: suspend CoroutineScope.()-> T,
   failReq: suspend CoroutineScope.()-> T) {
   val permissions:MutableList<String> = mutableListOf()
   // The plus-assign operator on a MutableList appends the element, giving a one-item list.
   permissions+= android.Manifest.permission.CAMERA
   PermissionX.init(this).permissions(permissions)
      .onExplainRequestReason { scope, deniedList -> showCameraRationale(scope, deniedList)}
      .onForwardToSettings { scope, deniedList -> showCameraSettingsDialog(scope, deniedList)}
      .request { allGranted, grantedList, deniedList -> handleCameraResult(successReq, failReq, allGranted, grantedList, deniedList)}
}

private fun Fragment.showCameraRationale(
   scope: ExplainScope,
   deniedList: List<String>
) {
   scope.showRequestReasonDialog(deniedList,
      getString(common.CommonResources.StringRes.camera_permission_reason),
      getString(common.CommonResources.StringRes.permission_positive),
      getString(common.CommonResources.StringRes.permission_negative))
}

private fun Fragment.showCameraSettingsDialog(
   scope: ForwardScope,
   deniedList: List<String>
) {
   LawkLogger.logWarn("PermissionX", "onForwardToSettings,deniedList:$deniedList")
   scope.showForwardToSettingsDialog(deniedList,
      getString(common.CommonResources.StringRes.camera_permission_settings_hint),
      getString(common.CommonResources.StringRes.permission_positive),
      getString(common.CommonResources.StringRes.permission_negative))
}

private fun <T> Fragment.handleCameraResult(
   successReq: suspend CoroutineScope.() -> T,
   failReq: suspend CoroutineScope.() -> T,
   allGranted: Boolean,
   grantedList: List<String>,
   deniedList: List<String>
) {
   if (allGranted) {
      LawkLogger.logWarn("PermissionX", "onForwardToSettings,allGranted:true")
      // A fresh scope on the main dispatcher is not tied to the fragment's lifecycle, so the
      // callback keeps running even if the fragment is destroyed.
      CoroutineScope(Dispatchers.Main).launch {
         successReq()
      }
   } else {
      LawkLogger.logWarn("PermissionX", "onForwardToSettings,allGranted:false,deniedList:$deniedList")
      CoroutineScope(Dispatchers.Main).launch {
         failReq()
      }
   }
}

/**
 * fragment版的gps位置检测
 */
fun <T> Fragment.executeWithGps(
   successReq: suspend CoroutineScope.()->T,
   failReq: suspend CoroutineScope.()->T) {
   activity?.apply {
      // The dialog is built on the activity, so nothing is shown and neither callback runs when
      // the fragment is detached.
      AlertDialog.Builder(this)
         .setTitle("定位服务")
         .setMessage("您的手机可能需要开启定位服务才能搜索到设备设备。如果您确定身边有设备设备，却无法搜索到设备，请开启定位服务。")
         .setPositiveButton("OK"){dialog,which->
            dialog.dismiss()
            // The listener runs only after OK is tapped. Dismissing the dialog another way runs
            // failReq.
            LocationServiceUtils.registerProvidersListener(this,object: LocationServiceUtils.LocationStateListener{
               // The listener receives the provider state; true launches successReq and false
               // launches failReq, both in the fragment's lifecycleScope.
               override fun onStateChanged(isEnable: Boolean) {
                  if (isEnable) {
                     // The label is needed because a plain this inside the object expression
                     // refers to the listener, not the fragment.
                     this@executeWithGps.lifecycleScope.launch {
                        successReq()
                     }
                  } else {
                     this@executeWithGps.lifecycleScope.launch {
                        failReq()
                     }
                  }
               }
            })
         }
         .setOnCancelListener { this@executeWithGps.lifecycleScope.launch { failReq() } }
         .show()
   }
}

fun <T> Fragment.executeWithStoragePermission (
   successReq: suspend CoroutineScope.()->T,
   failReq: suspend CoroutineScope.()->T)  {
   val permissions:MutableList<String> = mutableListOf()
   // From Android 13 (API 33) broad storage access is replaced by per-media permissions, so images
   // and video are requested separately and both must be granted for success.
   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      permissions+=Manifest.permission.READ_MEDIA_IMAGES
      permissions+=Manifest.permission.READ_MEDIA_VIDEO
   } else {
      permissions+=Manifest.permission.READ_EXTERNAL_STORAGE
      permissions+=Manifest.permission.WRITE_EXTERNAL_STORAGE
   }
   PermissionX.init(this).permissions(permissions)
      .onExplainRequestReason { scope, deniedList -> showStorageRationale(scope, deniedList)}
      .onForwardToSettings { scope, deniedList -> showStorageSettingsDialog(scope, deniedList)}
      .request { allGranted, grantedList, deniedList -> handleStorageResult(successReq, failReq, allGranted, grantedList, deniedList)}
}

private fun Fragment.showStorageRationale(
   scope: ExplainScope,
   deniedList: List<String>
) {
   scope.showRequestReasonDialog(deniedList,
      getString(AppStrings.storage_permission_reason),
      getString(AppStrings.permission_positive),
      getString(AppStrings.permission_negative))
}

private fun Fragment.showStorageSettingsDialog(
   scope: ForwardScope,
   deniedList: List<String>
) {
   LawkLogger.logWarn("PermissionX", "onForwardToSettings,deniedList:$deniedList")
   scope.showForwardToSettingsDialog(deniedList,
      getString(AppStrings.permission_settings_hint),
      getString(AppStrings.permission_positive),
      getString(AppStrings.permission_negative))
}

/**
 * Unlike the other handlers this is not a Fragment extension, since it uses nothing from the
 * fragment and runs its callbacks in a new main-dispatcher scope.
 */
private fun <T> handleStorageResult(
   successReq: suspend CoroutineScope.() -> T,
   failReq: suspend CoroutineScope.() -> T,
   allGranted: Boolean,
   grantedList: List<String>,
   deniedList: List<String>
) {
   if (allGranted) {
      LawkLogger.logWarn("PermissionX", "onForwardToSettings,allGranted:true")
      CoroutineScope(Dispatchers.Main).launch {
         successReq()
      }
   } else {
      LawkLogger.logWarn("PermissionX", "onForwardToSettings,allGranted:false,deniedList:$deniedList")
      CoroutineScope(Dispatchers.Main).launch {
         failReq()
      }
   }
}
fun Fragment.openFlutterPage(uri: String) {
   activity?.apply {
      // The target URI is passed as the extra named _uri, and the intent is started from the
      // hosting activity; with no activity nothing is launched.
      Intent(this,FlutterPageActivity::class.java).apply {
         putExtra("_uri", uri)
         startActivity(this)
      }
   }
}
