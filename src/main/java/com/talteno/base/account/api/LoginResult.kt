package com.talteno.base.account.api

import com.google.gson.annotations.SerializedName

/**
 * What a sign-in hands back: the platform, the user's public profile and the platform's token.
 */
data class LoginResult(
    @SerializedName(value = "grant_type", alternate = ["platformId"])
    var platformId: String = "",
    @SerializedName(value = "mobile", alternate = ["phoneNum"])
    var phoneNum: String = "",
    @SerializedName(value = "username", alternate = ["nickname"])
    var nickname: String = "",
    @SerializedName(value = "openid", alternate = ["openId"])
    var openId: String = "",
    var avatar: String = "",
    @SerializedName(value = "unionid", alternate = ["unionId"])
    var unionId: String = "",
    var gender: String = "",
    var city: String = "",
    var country: String = "",
    var province: String = "",
    @SerializedName(value = "umeng_token", alternate = ["accessToken"])
    var accessToken: String = "",
    var refreshToken: String = "",
    var expiresIn: Long = 0,
)
