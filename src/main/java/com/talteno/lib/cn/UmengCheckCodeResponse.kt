package com.talteno.lib.cn

/**
 * The SMS service's answer to a code check: the HTTP-like code, whether the call succeeded and
 * whether the code was right.
 */
data class UmengCheckCodeResponse(
    val code: Int = 0,
    val success: Boolean = false,
    val data: Data = Data(),
) {
    data class Data(val verifyStatus: Boolean = false)
}
