package com.talteno.base.model

/**
 * Whether the notifications of one app are forwarded to the glasses, and in which order.
 */
data class ForwardAppInfo(
    var name: String? = null,
    var packageName: String? = null,
    var forward: Boolean = false,
    var order: Int = 0,
)
