/*
 * Pairs each third-party sign-in failure with a code and a message. Both are var, so a write
 * changes them for every reader.
 */
package com.talteno.base.account

/**
 * 授权失败错误码和错误信息
 */
enum class AuthError(var code: Int, var message: String) {
    THIRD_AUTH_ERROR(3000, "三方授权失败"),
    THIRD_AUTH_DATA_ERROR(3001, "登录失败，三方授权数据错误，请稍后重试"),
    THIRD_AUTH_CANCEL(3002, "退出登录"),
    THIRD_AUTH_UNSUPPORT(3003, "不支持此渠道授权"),

    THIRD_AUTH_BIND_MOBILE_NULL(100109, "三方登录没有绑定手机号，请绑定手机号"),
    THIRD_AUTH_BIND_MOBILE_ERROR(100108, "手机号已绑定过该平台，请先在账户安全中解绑该平台")
}
