package com.talteno.phone.data.model.request

/**
 * Moves the glasses with the given id from the source server environment to dest.
 */
data class EnvironmentChangeRequest(
    val deviceId: String,
    val source: String,
    val dest: String,
)
