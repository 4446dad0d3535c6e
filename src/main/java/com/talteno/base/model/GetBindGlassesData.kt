package com.talteno.base.model

/**
 * The server's list of the glasses bound to the account.
 */
data class GetBindGlassesData(
    var list: List<GlassesInfo>? = null,
)
