/*
 * Defines the Bluetooth LE error catalogue as enum constants, each pairing a numeric code with a
 * user-facing message, mostly in Chinese. The companion's fromCode turns a small set of device
 * status codes into constants, and toString renders any constant as its code and message for
 * display or logging.
 */
package ble.error

/**
 * Both properties are var, so assigning to them changes the one shared constant for every caller;
 * several constants share the same message text, so message alone does not identify the error.
 */
enum class BleErrorCode(var code: Int, var message: String) {

    BLE_UNKNOWN_ERROR(17 , "未知错误"),
    /**
     * Success is code 0; the other constants use consecutive codes from 10000 to 10023, while the
     * unknown error sits apart at 17.
     */
    BLE_SUCCESS(0 , "Success"),
    BLE_NOT_CONNECTED(10000,
        "设备未连接，请先连接设备"),
    BLE_TIMEOUT(10001,
        "与设备通信超时，请稍后再试"),
    BLE_NOT_INIT(10002,
        "内部错误，请重启APP后重新连接设备"),
    BLE_SCAN_NAME_IS_NULL(10003,
        "内部错误，请重启APP后重新连接设备"),
    BLE_BOND_FAIL(10004,
        "配对失败，请重启手机蓝牙，在蓝牙设置中解除配对后，重新绑定设备"),
    BLE_RESPONSE_PROTOCOL_ERROR(10005,
        "error"),
    BLE_SERVER_ERROR(10006, "error"),
    BLE_CONNECT_FAIL(10007,
        "连接失败，在设置中解除配对后重新连接设备"),
    BLE_DATA_OUT_OF_BOUNDS(10008, "error"),
    BLE_NOT_FIND_CHARACTERISTIC(10009,
        "连接失败，在设置中解除配对后重新连接设备"),
    BLE_REQUEST_MTU_FAIL(10010,
        "连接失败，在设置中解除配对后重新连接设备"),
    BLE_REQUEST_EXCEPTION(10011,
        "连接失败，在设置中解除配对后重新连接设备"),
    BLE_BIND_STATUS_USER_ERROR(10012, "设备已被其他用户绑定"),
    BLE_CHECK_DEVICE_GLASSES_NOT_BOUND_ERROR(10013, "请重新绑定设备"),
    BLE_CONNECT_GATT_PROFILE_ERROR(10014, "内部错误，请重启APP后，再次尝试连接设备"),
    BLE_DISCONNECT_ERROR(10015, "蓝牙连接已断开，请连接蓝牙"),
    BLE_CONNECT_TIMEOUT(10016, "连接设备超时"),
    BLE_CREATE_BOND_TIMEOUT(10017, "与设备配对超时"),
    BLE_DEVICE_NOT_AVAILABLE(10018, "设备设备不可用，请稍后重试"),
    BLE_SCAN_NOT_FOUND_DEVICE(10019, "没有发现设备设备，请重启设备后重试"), // 设备搜索无结果
    BLE_ARGUMENT_ERROR(10020, "参数错误"), // 参数错误
    BLE_BLUETOOTH_CLOSE_ERROR(10021, "蓝牙未打开，请先打开蓝牙再试"), // 蓝牙未打开
    DATA_LOSS_ERROR(10022, "Incomplete data"), // 数据丢失
    BIND_GLASSES_VERSION_ERROR(10023, "请先升级设备");

    companion object {
        /**
         * Only device codes 6, 8, 9 and 10 map to named constants. Any other value, including this
         * enum's own codes such as 10000, returns BLE_UNKNOWN_ERROR with its own code, 17.
         */
        fun fromCode(code: Int): BleErrorCode {
            when (code) {
                6 -> {
                    return BLE_BIND_STATUS_USER_ERROR // 绑定状态错误
                }

                8 -> {
                    return BLE_BIND_STATUS_USER_ERROR // 绑定状态错误
                }

                9 -> {
                    return BLE_BIND_STATUS_USER_ERROR // 绑定状态错误
                }

                10 -> {
                    return BLE_CHECK_DEVICE_GLASSES_NOT_BOUND_ERROR // 设备未绑定
                }

                else -> {
                    return BLE_UNKNOWN_ERROR
                }
            }
        }
    }

    override fun toString(): String {
        // Joins with a full-width colon, so BLE_SUCCESS prints as 0：Success; use name, not
        // toString, to get the identifier that valueOf accepts.
        return "$code：$message"
    }
}
