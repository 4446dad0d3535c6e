/*
 * Requests runtime permission groups through PermissionX from a FragmentActivity, and checks
 * whether Bluetooth or storage permissions are already held. Each request function builds the
 * permission list for the running API level. It shows an explanation dialog on a normal denial and
 * a settings dialog on a permanent one, then launches one of its two suspend callbacks on the main
 * dispatcher. The check functions only read the current grant state and show no UI. Storage
 * requesting and storage checking use the same API-level split, so they agree on which permissions
 * count.
 */
package com.talteno.base.utils

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX
import res.R as AppResources
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 申请摄像头权限，授权后执行 successReq，否则执行 failReq
 */
fun <T> FragmentActivity.executeWithCameraPermission(
    successReq: suspend CoroutineScope.() -> T,
    failReq: suspend CoroutineScope.() -> T
) {
    // The list holds only the camera permission, so allGranted in the result means exactly that
    // the camera was granted.
    val list = mutableListOf<String>()
    list.add(Manifest.permission.CAMERA)
    PermissionX
        .init(this)
        .permissions(list)
        .onExplainRequestReason { scope, deniedList ->
            val message = getString(AppResources.string.permission_explain_message)
            val positiveText = getString(AppResources.string.permission_confirm)
            val negativeText = getString(AppResources.string.permission_cancel)
            // Tapping the positive button asks again for the denied permissions, while the
            // negative button ends the flow with them still denied.
            scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
        }
        .onForwardToSettings { scope, deniedList ->
            LawkLogger.logWarn("PermissionX", "onForwardToSettings,deniedList:$deniedList")
            val message = getString(AppResources.string.permission_settings_message)
            val positiveText = getString(AppResources.string.permission_confirm)
            val negativeText = getString(AppResources.string.permission_cancel)
            // This dialog is reached for permissions denied with "don't ask again". The positive
            // button opens the app's system settings page, and the result callback follows when
            // the user comes back.
            scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)
        }
        .request { allGranted, _, deniedList ->
            if (allGranted) {
                LawkLogger.logWarn("PermissionX", "onForwardToSettings,allGranted:$allGranted")
                // A fresh scope on Dispatchers.Main is created for each result, so the callback
                // runs on the UI thread and its returned T is dropped.
                CoroutineScope(Dispatchers.Main).launch {
                    successReq()
                }
            } else {
                LawkLogger.logWarn("PermissionX", "onForwardToSettings,allGranted:$allGranted," +
                        "deniedList:$deniedList")
                // failReq runs whenever any listed permission is denied, even if the others were
                // granted.
                CoroutineScope(Dispatchers.Main).launch {
                    failReq()
                }
            }
        }
}

/**
 * 申请录音权限，授权后执行 successReq，否则执行 failReq
 */
fun <T> FragmentActivity.executeWithRecordAudioPermission(
    successReq: suspend CoroutineScope.() -> T,
    failReq: suspend CoroutineScope.() -> T
) {
    val list = mutableListOf<String>()
    // On API 33 (TIRAMISU) and above, READ_MEDIA_AUDIO joins RECORD_AUDIO, and both must be
    // granted for successReq; below 33, RECORD_AUDIO alone decides.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        list.add(Manifest.permission.READ_MEDIA_AUDIO)
    }
    list.add(Manifest.permission.RECORD_AUDIO)
    PermissionX
        .init(this)
        .permissions(list)
        .onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, "需要您授权录音权限", "好的", "取消")
        }
        .onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(deniedList, "请在设置中开启以下权限", "好的", "取消")
        }
        .request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                CoroutineScope(Dispatchers.Main).launch {
                    successReq()
                }
            } else {
                CoroutineScope(Dispatchers.Main).launch {
                    failReq()
                }
            }
        }
}

/**
 * 申请存储权限，授权后执行 successReq，否则执行 failReq
 */
fun <T> FragmentActivity.executeWithStoragePermission(
    successReq: suspend CoroutineScope.() -> T,
    failReq: suspend CoroutineScope.() -> T
) {
    val list = mutableListOf<String>()
    // From API 33, image and video media permissions replace the external storage pair. Either way
    // both entries must be granted, so granting only images still leads to failReq.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        list.add(Manifest.permission.READ_MEDIA_IMAGES)
        list.add(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    PermissionX
        .init(this)
        .permissions(list)
        .onExplainRequestReason { scope, deniedList ->
            val message = getString(AppResources.string.permission_explain_message)
            val positiveText = getString(AppResources.string.permission_confirm)
            val negativeText = getString(AppResources.string.permission_cancel)
            scope.showRequestReasonDialog(deniedList, message, positiveText, negativeText)
        }
        .onForwardToSettings { scope, deniedList ->
            LawkLogger.logWarn("PermissionX", "onForwardToSettings,deniedList:$deniedList")
            val message = getString(AppResources.string.permission_settings_message)
            val positiveText = getString(AppResources.string.permission_confirm)
            val negativeText = getString(AppResources.string.permission_cancel)
            scope.showForwardToSettingsDialog(deniedList, message, positiveText, negativeText)
        }
        .request { allGranted, _, deniedList ->
            if (allGranted) {
                LawkLogger.logWarn("PermissionX", "onForwardToSettings,allGranted:$allGranted")
                CoroutineScope(Dispatchers.Main).launch {
                    successReq()
                }
            } else {
                LawkLogger.logWarn("PermissionX", "onForwardToSettings,allGranted:$allGranted," +
                        "deniedList:$deniedList")
                CoroutineScope(Dispatchers.Main).launch {
                    failReq()
                }
            }
        }
}

/**
 * 通过Activity 检查是否获取蓝牙权限
 * @return Boolean
 */
fun FragmentActivity.isBluetoothPermissionGranted(): Boolean {
    // On API 31 (S) and above, both BLUETOOTH_CONNECT and BLUETOOTH_SCAN are required, and one
    // missing gives false; below 31, only the legacy BLUETOOTH permission is checked.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        // The log line queries both grants on its own, so each permission is read twice, once for
        // the log and once for the result.
        LawkLogger.logWarn(
            "isGrantedBluePermission BLUETOOTH_CONNECT=" +
                    "${PermissionX.isGranted(
                        this,
                        Manifest.permission.BLUETOOTH_CONNECT
                    )}," +
                    "BLUETOOTH_CONNECT=${PermissionX.isGranted(
                        this,
                        Manifest.permission.BLUETOOTH_SCAN
                    )}"
        )
        PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_CONNECT) &&
                PermissionX.isGranted(this, Manifest.permission.BLUETOOTH_SCAN)
    } else {
        PermissionX.isGranted(this, Manifest.permission.BLUETOOTH)
    }
}

/**
 * 通过Activity 检查是否获取存储权限
 */
fun FragmentActivity.isStoragePermissionGranted(): Boolean {
    // Checks the same per-version pair that executeWithStoragePermission requests, so true here
    // means that request has nothing left to ask for.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        PermissionX.isGranted(this, Manifest.permission.READ_MEDIA_IMAGES) &&
                PermissionX.isGranted(this, Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        PermissionX.isGranted(this, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                PermissionX.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
}
