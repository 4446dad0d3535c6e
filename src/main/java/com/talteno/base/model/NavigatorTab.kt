package com.talteno.base.model

/**
 * A tab picture of the main navigator and the voice role it belongs to.
 */
data class NavigatorTab(
    var imageUrl: String? = null,
    var role: String = "",
)
