package com.talteno.phone.data.model.request

/**
 * A third-party account to bind, in the order the platform's login result gives its fields.
 */
data class ThirdPlatformParams(
    val platform: String,
    val openId: String?,
    val accessToken: String?,
    val unionId: String?,
    val refreshToken: String?,
    val nickname: String?,
    val gender: String?,
    val expiresIn: Long?,
    val avatar: String?,
)
