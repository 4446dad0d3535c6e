/*
 * Maps OTA transfer error codes to user-facing messages, with UNKNOWN_ERROR covering codes that
 * are not listed.
 */
package app.ota2

enum class OtaTransferError(var code: Int, var message: String) {
    CHECK_FAIL_SIZE(1, "设备固件校验失败，请稍后重试"),
    CHECK_FAIL_PKG(2, "设备固件校验失败，请稍后重试"),
    RENAME_FAIL(3, "设备固件校验失败，请稍后重试"),
    UNKNOWN_ERROR(-1, "设备固件校验发生未知错误，请稍后重试"),
    ;

    private fun setCodeChain(code: Int): OtaTransferError {
        this.code = code
        return this
    }

    private fun setMessageChain(message: String?): OtaTransferError {
        if (message != null) this.message = message
        return this
    }

    override fun toString(): String {
        return "OtaTransferError code:$code, message:$message"
    }

    companion object {
        fun fromCode(code: Int, fallbackMessage: String?): OtaTransferError {
            // Returns the first constant in declaration order whose current code matches.
            for (error in values()) {
                if (error.code == code) return error
            }

            // Enum constants are single instances, so this code and message persist on
            // UNKNOWN_ERROR; a null fallbackMessage keeps the prior message.
            return UNKNOWN_ERROR.setCodeChain(code).setMessageChain(fallbackMessage)
        }
    }
}
