/*
 * Helpers for fragments and activities: copy text to the clipboard with a toast, open a URL or the
 * in-app web page, and run one of two suspend lambdas depending on whether Bluetooth permission
 * and location services are available. The Bluetooth flow runs executeWithBluetoothPermission,
 * then PermissionX with rationale dialogs, then onBluetoothPermissionResult. That step either
 * launches successReq, launches failReq, or, when location is off, hands over to executeWithGps.
 * executeWithGps shows a dialog and leaves the final outcome to a GpsCallback. Every lambda is
 * launched in a new MainScope coroutine.
 */
package com.talteno.base.utils

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bytes.LocationServiceUtils
import com.talteno.base.remoteConfig.RemoteConfigHolder
import com.talteno.base.web.WebActivity
import com.permissionx.guolindev.request.ExplainScope
import com.permissionx.guolindev.request.ForwardScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import com.permissionx.guolindev.PermissionX

/**
 * Returns false only when an exception is thrown; with no activity attached nothing is copied and
 * the result is still true.
 */
fun Fragment.copyToClipboard(copyStr: String): Boolean {
    return try {
        activity?.let {
            val clipboard = it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Label", copyStr)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(it, "已复制到剪切板", Toast.LENGTH_SHORT).show()
        };true
    } catch (e: Exception) {
        false
    }
}
fun <T> FragmentActivity.executeWithBluetoothPermission(
    successReq: suspend CoroutineScope.() -> T,
    failReq: suspend CoroutineScope.() -> T
) {
    // From Android 12 (S) Bluetooth access is split into the CONNECT, ADVERTISE and SCAN runtime
    // permissions; older versions use the single legacy BLUETOOTH permission.
    val permissions = mutableListOf<String>().apply {
        if (VERSION.SDK_INT >= VERSION_CODES.S) {
            add(Manifest.permission.BLUETOOTH_CONNECT)
            add(Manifest.permission.BLUETOOTH_ADVERTISE)
            add(Manifest.permission.BLUETOOTH_SCAN)
        } else {
            add(Manifest.permission.BLUETOOTH)
        }
    }

    // The explain callback shows a rationale for the denied permissions before asking again; the
    // forward callback handles permanently denied ones by offering the settings screen; request
    // receives the final outcome.
    PermissionX.init(this)
        .permissions(permissions)
        .onExplainRequestReason { scope, deniedList -> requestBluetoothRationale(scope, deniedList) }
        .onForwardToSettings { scope, deniedList -> requestSettingsRationale(scope, deniedList) }
        .request { allGranted, grantedList, deniedList ->
            onBluetoothPermissionResult(
                this,
                successReq,
                failReq,
                allGranted,
                grantedList,
                deniedList
            )
        }
}

private fun requestBluetoothRationale(scope: ExplainScope, deniedList: List<String>) {
    scope.showRequestReasonDialog(deniedList, "连接设备需要蓝牙访问权限", "好的", "取消")
}

private fun requestSettingsRationale(scope: ForwardScope, deniedList: List<String>) {
    scope.showForwardToSettingsDialog(deniedList, "请在设置中开启以下权限", "好的", "取消")
}

private fun <T> onBluetoothPermissionResult(
    activity: FragmentActivity,
    successReq: suspend CoroutineScope.() -> T,
    failReq: suspend CoroutineScope.() -> T,
    allGranted: Boolean,
    grantedList: List<String>,
    deniedList: List<String>
) {
    // Only a full grant moves on to the location check; any denied permission, even with others
    // granted, goes straight to failReq.
    if (allGranted) {
        LawkLogger.logWarn("权限检查》用户已授权")
        // If the activity has no application object, neither lambda runs.
        activity.application?.let { app ->
            if (LocationServiceUtils.isLocationEnabled(app)) {
                LawkLogger.logError("权限检查》定位权限已开启")
                // The lambdas run on the main dispatcher, so they may touch UI directly.
                MainScope().launch {
                    successReq()
                }
            } else {
                LawkLogger.logError("权限检查》用户拒绝授予权限")
                activity.executeWithGps(successReq, failReq)
            }
        }
    } else {
        LawkLogger.logWarn("权限检查》用户拒绝授予权限")
        MainScope().launch {
            failReq()
        }
    }
}

fun <T> FragmentActivity.executeWithGps(
    successReq: suspend CoroutineScope.() -> T,
    failReq: suspend CoroutineScope.() -> T
) {
    // Cancelling the dialog with back or outside-touch runs failReq; the positive button only
    // registers a listener, so nothing runs until location state changes.
    AlertDialog.Builder(this)
        .setTitle("定位服务")
        .setMessage("您的手机可能需要开启定位服务才能搜索到设备设备。如果您确定身边有设备设备，却无法搜索到设备，请开启定位服务。")
        .setPositiveButton("OK") { dialog, _ ->
            dialog.dismiss()
            // GpsCallback turns the next reported provider state into successReq or failReq.
            LocationServiceUtils.registerProvidersListener(
                this,
                GpsCallback(successReq, failReq)
            )
        }
        .setOnCancelListener { MainScope().launch { failReq() } }
        .show()
}

fun Fragment.openUrl(url: String) {
    // An implicit VIEW intent, so the system chooses the handler from the URI scheme; nothing
    // happens while the fragment has no context.
    val intent = Intent()
    intent.action = "android.intent.action.VIEW"
    intent.data = Uri.parse(url)
    context?.let {
        it.startActivity(intent)
    }

}

fun Fragment.openWebPage(){
    context?.apply {
        // The target URL comes from RemoteConfigHolder.api at call time, not from a caller
        // argument.
        WebActivity.start(this, RemoteConfigHolder.api.webUrl(), "")
    }
}
