package com.talteno.phone.data.model.request

/**
 * Profile fields to update; a null field is left as it is.
 */
data class ImproveUserInfoRequest(
    val avatar: String? = null,
    val userName: String? = null,
    val gender: String? = null,
    val age: String? = null,
    val height: String? = null,
    val weight: String? = null,
    val country: String? = null,
    val province: String? = null,
    val city: String? = null,
)
