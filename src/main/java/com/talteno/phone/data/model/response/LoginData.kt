package com.talteno.phone.data.model.response

import com.talteno.base.model.GlassesInfo

/**
 * The signed-in account with its tokens. gmtCreateTime is epoch milliseconds and a var, so a
 * reader may clamp it; gmtModified comes as "yyyy-MM-dd HH:mm:ss".
 */
data class LoginData(
    val accountId: String? = null,
    val authenticationIdentity: String? = null,
    val mobile: String? = null,
    val avatar: String? = null,
    val userName: String? = null,
    val loginType: String? = null,
    val gender: String? = null,
    val email: String? = null,
    val height: Int? = null,
    val weight: Double? = null,
    val age: Int? = null,
    val province: String? = null,
    val city: String? = null,
    val country: String? = null,
    var gmtCreateTime: Long? = null,
    val gmtModified: String? = null,
    val boundedGlasses: List<GlassesInfo>? = null,
    val bindPlatforms: List<String>? = null,
    val expiresIn: Long? = null,
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val tokenType: String? = null,
)
