package com.talteno.base.model

/**
 * The signed-in user as the app keeps it. Every field may be missing, so UserInfo() is an empty
 * user.
 */
data class UserInfo(
    var accountId: String? = null,
    var idCardNo: String? = null,
    var mobile: String? = null,
    var avatar: String? = null,
    var userName: String? = null,
    var loginType: String? = null,
    var gender: String? = null,
    var email: String? = null,
    var height: Int? = null,
    var weight: Double? = null,
    var age: Int? = null,
    var province: String? = null,
    var city: String? = null,
    var country: String? = null,
    var gmtCreateTime: Long? = null,
    var gmtModified: Long? = null,
    var boundedGlasses: List<GlassesInfo>? = null,
    var boundedGlassesList: List<String>? = null,
    var openId: String? = null,
)
