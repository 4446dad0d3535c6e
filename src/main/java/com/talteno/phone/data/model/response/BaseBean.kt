package com.talteno.phone.data.model.response

import com.squareup.moshi.JsonClass

/**
 * The server's reply envelope: code 0 means success, data the payload, msg the server's message.
 * Read through BaseBeanJsonAdapter.
 */
@JsonClass(generateAdapter = true)
data class BaseBean<T>(
    val data: T?,
    val code: Int,
    val msg: String = "",
)
