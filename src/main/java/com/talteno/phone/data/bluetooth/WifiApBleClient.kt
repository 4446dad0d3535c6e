/*
 * Singleton client that asks a connected BLE device to start a Wi-Fi hotspot, reads the hotspot
 * name, password and port from the JSON reply, requests location and Wi-Fi permissions, then joins
 * that hotspot from the phone and reports progress through a weakly held WifiApStartCallback. The
 * flow runs startAndConnectAp, then checkApConnection, then connectWifiAp on an IO coroutine,
 * which picks connectHigher29 or connectLower29 by SDK level, and ends in WifiHelper calling
 * onSuccess or onFail. The shared connecting flag blocks a second start; it is cleared on errors,
 * on the Wi-Fi result, or by a 10-second task on a background handler thread. closeAp disconnects
 * the current network and sends BLE request (5, 1).
 */
package com.talteno.phone.data.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.net.wifi.ScanResult
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.fragment.app.Fragment
import ble.error.BleErrorCode
import com.talteno.base.wifi.WifiCallback
import com.talteno.base.wifi.WifiHelper
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import com.talteno.base.views.LwkLoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.lang.ref.WeakReference

/***
 *此类作用：
 * 1、通过手机ble打开路由器热点
 * 2、手机通过wifi连接到路由器热点
 * 3、实现WifiCallback,处理连接到wifi热点状态，回调到view层
 */
@SuppressLint("MissingPermission")
class WifiApBleClient private constructor() : WifiCallback {
    /**
     * Created lazily by startAndConnectAp on its own thread and null until then; it only runs the
     * delayed reset of connecting.
     */
    private var handler: Handler? = null
    /**
     * Cleared from several threads (IO, main, handler), with no synchronization around it.
     */
    var connecting = false
        private set
    /**
     * Set just before connecting so that onSuccess and onFail can report the ssid; they fall back
     * to "" if it was never set.
     */
    private var wifiApModel: WifiAPModel? = null
    /**
     * If the referenced callback has been garbage collected, every event is dropped without
     * notice.
     */
    private var callbackRef: WeakReference<WifiApStartCallback>? = null
    /**
     * Holds the "port" field of the last successful start reply.
     */
    var port: String? = null
    /**
     * Assigned by callers; only dismissed here, and only when a BLE request fails.
     */
    var dialog: LwkLoadingDialog? = null

    companion object {
        @JvmStatic
        val instance: WifiApBleClient = Holder.holder
    }

    /**
     * Holder gives lazy creation through JVM class initialization.
     */
    private object Holder {
        val holder = WifiApBleClient()
    }

    /**
     * Reports onApConnected before the connection is attempted; connecting is left for the
     * WifiHelper result or the 10-second timer to clear.
     */
    @TargetApi(29)
    private fun connectHigher29(wifiApModel: WifiAPModel) {
        MainScope().launch {
            callbackRef?.get()?.onApConnected(wifiApModel.ssid)
        }
        connecting = true
        WifiHelper.connectWifiHigher29(wifiApModel.password, wifiApModel.ssid, this)
    }

    /**
     * Runs on the IO coroutine and blocks it while it polls for the hotspot.
     */
    private fun connectLower29(wifiApModel: WifiAPModel) {
        connecting = true
        // Removes the pending 10-second reset, so connecting stays true for the whole poll.
        handler?.removeCallbacksAndMessages(null)
        var scanResult: ScanResult? = WifiHelper.findScanResult(wifiApModel.ssid)
        var count = 0
        // One check up front plus at most 15 more, one second apart: a hotspot first seen on the
        // fourth check is found after about 3 seconds, and one never seen fails with SCAN_AP_ERROR
        // after about 15.
        while (scanResult == null && count < 15) {
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            scanResult = WifiHelper.findScanResult(wifiApModel.ssid)
            count++
        }
        if (scanResult == null) {
            MainScope().launch {
                connecting = false
                callbackRef?.get()?.onError(wifiApModel.ssid,WifiApError.SCAN_AP_ERROR.code, WifiApError.SCAN_AP_ERROR.message)
            }
        } else {
            MainScope().launch {
                callbackRef?.get()?.onApConnected(wifiApModel.ssid)
            }
            // Re-arms the timeout, so connecting is cleared after 10 seconds even if WifiHelper
            // never answers.
            handler?.postDelayed({ connecting = false }, 10000)
            WifiHelper.connectWifi(
                wifiApModel.password,
                scanResult,
                this@WifiApBleClient
            )
        }
    }

    private fun connectWifiAp(wifiApModel: WifiAPModel, fragment: Fragment) {
        // A detached fragment ends the flow silently: no callback is made and connecting is left
        // for the timer to clear.
        if (fragment.activity == null) {
            return
        }

        CoroutineScope(Dispatchers.IO).launch {
            run {
                LawkLogger.logWarn("mWifiMgr.isWifiEnable=" + WifiHelper.isWifiEnabled())
                // Wi-Fi is switched on at most once; if it is still off on the second check,
                // WIFI_CLOSE is reported.
                if (!WifiHelper.isWifiEnabled()) {
                    WifiHelper.openWifi(fragment.activity)
                }
                if (!WifiHelper.isWifiEnabled()) {
                    MainScope().launch {
                        connecting = false
                        callbackRef?.get()?.onError(wifiApModel.ssid,WifiApError.WIFI_CLOSE.code, WifiApError.WIFI_CLOSE.message)
                    }
                } else {
                    LawkLogger.logWarn("开始扫描")
                    MainScope().launch {
                        callbackRef?.get()?.onScanStarted(wifiApModel.ssid)
                    }
                    this@WifiApBleClient.wifiApModel = wifiApModel
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        connectHigher29(wifiApModel)
                    } else {
                        connectLower29(wifiApModel)
                    }
                }
            }
        }
    }

    private fun resetAp() {
        WifiHelper.disconnectCurrentNetwork()
    }

    /**
     * Touches neither connecting nor callbackRef; a non-success BLE code is routed to onFail, so
     * the caller gets that code with the CLOSE_AP_ERROR message.
     */
    fun closeAp(callback: Callback<Int>) {
        resetAp()
        BleCommunicationsManager.instance.sendRequest(
            5,
            1,
            null,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        onFail(response.code, "ble server error")
                    }
                }

                override fun onFail(code: Int, errMsg: String?) {
                    LawkLogger.logWarn("sendStartApCommand>onFail:code=" + code)
                    dialog?.dismiss()
                    callback.onFail(code, WifiApError.CLOSE_AP_ERROR.message)
                }
            }
        )
    }

    /**
     * connecting is cleared on the calling thread, while the view is notified on the main thread.
     */
    override fun onFail() {
        LawkLogger.logWarn("mgr.connectWifi=onFail")
        connecting = false
        MainScope().launch {
            callbackRef?.get()?.onError(wifiApModel?.ssid?:"",WifiApError.CONNECT_AP_ERROR.code, WifiApError.CONNECT_AP_ERROR.message)
        }
    }

    override fun onSuccess() {
        LawkLogger.logWarn("mgr.connectWifi=onSuccess")
        connecting = false
        MainScope().launch {
            callbackRef?.get()?.onWifiConnected(wifiApModel?.ssid?:"")
        }
    }

    /**
     * Every method has an empty default body, so implementers override only the events they need.
     */
    interface WifiApCallback {
        fun onScanStarted(ssid: String){

        }

        fun onApConnected(ssid: String){

        }

        fun onWifiConnected(ssid: String){

        }

        fun onError(ssid: String,code: Int, errorMsg: String){

        }
    }

    interface WifiApStartCallback : WifiApCallback {
        fun onStartError(code: Int, errorMsg: String){

        }

        fun onStarted(){

        }
    }

    /**
     * Continues only if all four permissions are granted; any denial reports PERMISSION_ERROR.
     */
    fun checkApConnection(wifiAPModel: WifiAPModel, fragment: Fragment) {
        if (fragment.activity == null) {
            return
        }

        MainScope().launch {
            com.permissionx.guolindev.PermissionX.init(fragment).permissions(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE
            ).request { allGranted: Boolean, _, _ ->
                 if (allGranted) {
                     connectWifiAp(wifiAPModel, fragment)
                } else {
                     MainScope().launch {
                         connecting = false
                         callbackRef?.get()?.onError(wifiAPModel.ssid,WifiApError.PERMISSION_ERROR.code, WifiApError.PERMISSION_ERROR.message)
                     }
                }
            }
        }

    }

    fun startAndConnectAp(fragment: Fragment, callback: WifiApStartCallback) {
        // A call made while a start is in flight is dropped without a callback.
        if (connecting) {
            return
        }

        if (handler == null) {
            val handlerThread = HandlerThread("connect-ap-handler")
            handlerThread.start()
            handler = Handler(handlerThread.looper)
        }

        connecting = true
        // Clears any earlier timer, so only one 10-second reset is pending.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({ connecting = false }, 10000)
        // Replaces the callback of any previous start.
        callbackRef = WeakReference<WifiApStartCallback>(callback)
        BleCommunicationsManager.instance.sendRequest(
            5,
            0,
            null,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {

                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        val data: String? = response.data
                        // A success reply with null data ends the flow quietly, leaving connecting
                        // for the timer to clear.
                        if (data != null) {
                            // JSONObject and getString throw if the data is not valid JSON or a
                            // key is missing; nothing here catches that.
                            val jsonObject = JSONObject(data)
                            port = jsonObject.getString("port")
                            val name = jsonObject.getString("name")
                            val pwd = jsonObject.getString("pwd")
                            val wifiApModel = WifiAPModel(name, pwd, port.toString())
                            MainScope().launch {
                                checkApConnection(wifiApModel, fragment)
                            }
                        }
                    } else {
                        onFail(response.code, "ble server error")
                    }

                }

                // Passes the BLE code to onStartError, not START_AP_ERROR.code; only the message
                // comes from the enum.
                override fun onFail(code: Int, errMsg: String?) {
                    LawkLogger.logWarn("sendStartApCommand>onFail:code=" + code)
                    dialog?.dismiss()
                    connecting = false
                    callbackRef?.get()?.onStartError(code, WifiApError.START_AP_ERROR.message)
                }
            })
    }

    data class WifiAPModel(
        val ssid: String,
        val password: String,
        val port: String
    )

    /**
     * These codes go to onError as its code argument.
     */
    enum class WifiApError constructor(var code: Int, var message: String) {
        START_AP_ERROR(2000, "start ap error."),
        SCAN_AP_ERROR(2001, "scan wifi error."),
        CONNECT_AP_ERROR(2002, "connect ap error."),
        UNKNOWN(2003, "unknown error."),
        PERMISSION_ERROR(2004,"no permission."),
        WIFI_CLOSE(2005,"wifi is close."),
        CLOSE_AP_ERROR(2006,"wifi close error"),
    }

    class ApHandler(looper: Looper) : Handler(looper)
}
