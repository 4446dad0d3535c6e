package com.talteno.phone.data.bluetooth

/**
 * 枚举类：记录固件升级各阶段的错误码和提示信息
 */
enum class OtaError(var code: Int, var message: String) {
    UPGRADE_ROM_APP_CHECK_RESULT_SUCCESS(0, "success"),
    UPGRADE_ROM_APP_CHECK_RESULT_LOW_BATTERY(1, "设备电量不足，请充电后重试"),
    UPGRADE_ROM_APP_CHECK_RESULT_STORAGE_FULL(2, "设备存储空间不足，请先清理出足够空间"),
    UPGRADE_ROM_APP_CHECK_RESULT_VERSION_ERROR(3, "OTA固件版本错误"),
    UPGRADE_ROM_APP_CHECK_RESULT_FILE_ERROR(4, "OTA固件文件校验失败"),
    UPGRADE_ROM_APP_CHECK_RESULT_IN_PROGRESS(5, "设备已经在升级中，请稍后再试"),
    UPGRADE_ROM_APP_CHECK_RESULT_DOWNLOADING(6, "设备正在下载系统更新包，请稍后再试"),
    UPGRADE_ROM_APP_CHECK_RESULT_DATA_ERROR(7, "设备发生数据错误，请稍后再试"),
    UPGRADE_ROM_APP_CHECK_RESULT_NOT_SILENT_UPGRADE(8, "设备当前不支持非静默升级，请稍后再试"),
    UPGRADE_ROM_APP_CHECK_RESULT_OTHER_ERROR(50, "设备发生未知错误，请稍后再试"),
    UPGRADE_ROM_APP_CHECK_RESULT_UNKNOWN_ERROR(-1, "设备固件校验发生未知错误，请稍后再试"),
    UPGRADE_ROM_APP_RESULT_SUCCESS(100, "成功调用系统更新");

    private val defaultCode = code
    private val defaultMessage = message

    /**
     * 更新错误码
     */
    private fun updateCode(newCode: Int): OtaError {
        // This changes the shared enum constant itself. The new code stays on UNKNOWN_ERROR until
        // the next fromCode lookup restores its original values.
        code = newCode
        return this
    }

    /**
     * 更新错误提示信息，为空时保留原信息
     */
    private fun updateMessage(newMessage: String?): OtaError {
        // A null message keeps whatever the constant currently holds; fromCode restores the
        // original message first.
        message = newMessage ?: message
        return this
    }

    override fun toString(): String {
        return "OtaError code:$code, message:$message"
    }

    companion object {
        /**
         * 根据错误码获取枚举，未匹配时返回带有该错误码和信息的未知错误
         */
        fun fromCode(code: Int, message: String?): OtaError {
            // The first constant whose current code matches wins. An unmatched code, such as 42,
            // returns UNKNOWN_ERROR now carrying code 42 and the given message.
            val unknown = UPGRADE_ROM_APP_CHECK_RESULT_UNKNOWN_ERROR
            unknown.updateCode(unknown.defaultCode).updateMessage(unknown.defaultMessage)
            return values().firstOrNull { it.code == code }
                ?: UPGRADE_ROM_APP_CHECK_RESULT_UNKNOWN_ERROR.updateCode(code)
                    .updateMessage(message)
        }
    }
}
