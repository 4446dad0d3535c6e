package com.talteno.base.model

/**
 * The server's answer envelope: the data, the result code and its message.
 */
data class BaseBean<T>(
    val data: T?,
    val code: Int,
    val msg: String = "",
)
