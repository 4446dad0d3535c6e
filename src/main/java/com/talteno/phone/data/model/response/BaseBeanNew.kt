package com.talteno.phone.data.model.response

/**
 * A reply envelope without payload.
 */
data class BaseBeanNew(
    val code: Int,
    val msg: String? = null,
)
