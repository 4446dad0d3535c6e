package com.talteno.phone.data.model.request

/**
 * Sign-in parameters for /api/oauth/token. mobile is a var so a bind flow can add the number to
 * parameters that came back from a third-party sign-in.
 */
data class AuthParams(
    val code: String? = null,
    val platform: String? = null,
    var mobile: String? = null,
)
