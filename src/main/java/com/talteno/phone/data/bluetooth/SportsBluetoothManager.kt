/*
 * Sends sport-session commands (start, pause, stop and two data queries) to the connected device
 * through BleCommunicationsManager.instance, one request per call, with 4 as the first argument of
 * every request. Each public method builds an optional JSON payload and sends it with a command
 * code. It then turns the ResponseCallback into the caller's Callback. A response whose code
 * equals BLE_SUCCESS goes to onSuccess, and other codes and transport failures go to onFail. The
 * two data queries also parse the body with Gson into RealtimeSportData. The class holds no state
 * between calls, and callers share one object through instance.
 */
package com.talteno.phone.data.bluetooth

import ble.error.BleErrorCode
import com.google.gson.Gson
import com.talteno.base.bluetooth.protocol.BleCommunicationsManager
import com.talteno.base.bluetooth.protocol.BleResponse
import com.talteno.base.bluetooth.protocol.ResponseCallback
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.bluetooth.model.RealtimeSportData
import org.json.JSONObject

class SportsBluetoothManager {

    /**
     * The result is not returned. It reaches callback from inside the ResponseCallback below, as
     * parsed data or as an error code with a message.
     */
    fun fetchRealtimeData(
        id: String?,
        callback: Callback<RealtimeSportData>
    ) {
        // Null and empty ids both become "", so the check below leaves the key out. For example,
        // id = null sends "{}", while id = "a1" sends {"id":"a1"}.
        val suid = id.takeIf { !it.isNullOrEmpty() } ?: ""
        val jsonObject = JSONObject()
        if (suid.isNotEmpty()) {
            jsonObject.put("id", suid)
        }
        BleCommunicationsManager.instance.sendRequest(
            4,
            CMD_REQUEST_SPORT_DATA,
            jsonObject.toString(),
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    logMessage(response.toString())
                    // Success depends only on the response code, and the body is parsed only in
                    // that case.
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        // Gson yields null for a null or empty body, and the branch below reports
                        // that as a protocol error after logging it.
                        val data = Gson().fromJson(
                            response.data,
                            RealtimeSportData::class.java
                        )

                        data?.let {
                            callback.onSuccess(it)
                        } ?: run {
                            LawkLogger.logError(BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.toString())
                            callback.onFail(
                                BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.code,
                                BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.message
                            )
                        }

                    } else {
                        // The device's own code is passed on, paired with the generic server-error
                        // message.
                        callback.onFail(
                            response.code,
                            BleErrorCode.BLE_SERVER_ERROR.message
                        )
                    }
                }

                // Failures raised by the communication layer itself are forwarded with their code
                // and description unchanged.
                override fun onFail(errorCode: Int, errorDesc: String?) {
                    callback.onFail(errorCode, errorDesc)
                }
            }
        )
    }

    /**
     * Sends the stop command with a null payload. Success hands back the success code itself,
     * because this command has no body to return.
     */
    fun stopSports(callback: Callback<Int>) {
        BleCommunicationsManager.instance.sendRequest(
            4,
            CMD_REQUEST_STOP_SPORT,
            null,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    logMessage(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        // The device's code is not forwarded here. The caller gets
                        // BLE_SERVER_ERROR's code and message instead.
                        callback.onFail(
                            BleErrorCode.BLE_SERVER_ERROR.code,
                            BleErrorCode.BLE_SERVER_ERROR.message
                        )
                    }
                }

                override fun onFail(errorCode: Int, errorDesc: String?) {
                    callback.onFail(errorCode, errorDesc)
                }
            }
        )
    }

    /**
     * 开始运动
     *
     * @param mode 运动模式
     * @param location 运动开始时位置
     * @param callback 回调对象
     */
    fun startSports(
        mode: Int,
        routeId: String? = null,
        location: String?,
        callback: Callback<Int>
    ) {
        LawkLogger.logWarn("startSports mode=$mode,location =$location")
        // Keys are added only for non-null arguments, and mode is always present. For example,
        // mode = 1 with no route or location sends {"mode":1}.
        val json = JSONObject()
        location?.let { json.put("location", location) }
        routeId?.let { json.put("route_id", routeId) }
        json.put("mode", mode)
        BleCommunicationsManager.instance.sendRequest(
            4,
            CMD_REQUEST_START_SPORT,
            json.toString(),
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    logMessage(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        callback.onFail(
                            BleErrorCode.BLE_SERVER_ERROR.code,
                            BleErrorCode.BLE_SERVER_ERROR.message
                        )
                    }
                }

                override fun onFail(errorCode: Int, errorDesc: String?) {
                    callback.onFail(errorCode, errorDesc)
                }
            }
        )
    }

    /**
     * Sends the pause command with an empty-string payload. A non-success response passes on the
     * device's code with an empty message.
     */
    fun pauseSports(callback: Callback<Int>) {
        BleCommunicationsManager.instance.sendRequest(
            4,
            CMD_REQUEST_PAUSE_SPORT,
            "",
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    logMessage(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        callback.onSuccess(response.code)
                    } else {
                        callback.onFail(response.code, "")
                    }
                }

                override fun onFail(errorCode: Int, errorDesc: String?) {
                    callback.onFail(errorCode, errorDesc)
                }
            }
        )
    }

    /**
     * Works like fetchRealtimeData, but it uses the literal command 0x03, sends no payload, and
     * reports a null parse result without logging it.
     */
    fun getSportData(
        callback: Callback<RealtimeSportData>
    ) {
        BleCommunicationsManager.instance.sendRequest(
            4,
            0x03,
            null,
            object : ResponseCallback {
                override fun onResponse(response: BleResponse) {
                    logMessage(response.toString())
                    if (BleErrorCode.BLE_SUCCESS.code == response.code) {
                        val data = Gson().fromJson(
                            response.data,
                            RealtimeSportData::class.java
                        )

                        if (data != null) {
                            callback.onSuccess(data)
                        } else {
                            callback.onFail(
                                BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.code,
                                BleErrorCode.BLE_RESPONSE_PROTOCOL_ERROR.message
                            )
                        }
                    } else {
                        callback.onFail(response.code, "")
                    }
                }

                override fun onFail(errorCode: Int, errorDesc: String?) {
                    callback.onFail(errorCode, errorDesc)
                }
            }
        )
    }

    // MARK: - Log

    private fun logMessage(message: String) {
        // Prefixes each response dump with the class's simple name and logs it at warn level.
        // Every onResponse above calls this first.
        LawkLogger.logWarn("${SportsBluetoothManager::class.java.simpleName},$message")
    }

    // MARK: - Companion
    companion object {
        /**
         * Command codes passed as the second argument of sendRequest. getSportData uses its
         * literal directly instead of one of these.
         */
        private const val CMD_REQUEST_START_SPORT = 0x00
        private const val CMD_REQUEST_STOP_SPORT = 0x02
        private const val CMD_REQUEST_SPORT_DATA = 0x04
        private const val CMD_REQUEST_PAUSE_SPORT = 0x05

        @JvmStatic
        val instance: SportsBluetoothManager = Holder.instance
    }

    /**
     * Creates the shared SportsBluetoothManager that the companion's instance exposes.
     */
    private object Holder {
        val instance = SportsBluetoothManager()
    }

}
