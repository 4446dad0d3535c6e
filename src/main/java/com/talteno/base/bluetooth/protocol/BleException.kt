package com.talteno.base.bluetooth.protocol

/**
 * BLE 通信内部异常，携带错误码。
 *
 * @property code 错误码。
 */
class BleException(
    val code: Int,
    message: String,
) : Exception(message) {
    companion object {
        /** 通用内部错误码。 */
        const val CODE_INTERNAL_ERROR: Int = -100
    }
}
