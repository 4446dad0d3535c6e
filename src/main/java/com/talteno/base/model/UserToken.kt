package com.talteno.base.model

import com.google.gson.annotations.SerializedName

/**
 * The login token. The JSON names are the OAuth ones; the camel-case names are read too.
 */
data class UserToken(
    @SerializedName(value = "expires_in", alternate = ["expiresIn"])
    var expiresIn: Long? = null,
    @SerializedName(value = "access_token", alternate = ["accessToken"])
    var accessToken: String? = null,
    @SerializedName(value = "refresh_token", alternate = ["refreshToken"])
    var refreshToken: String? = null,
    @SerializedName(value = "token_type", alternate = ["tokenType"])
    var tokenType: String? = null,
)
