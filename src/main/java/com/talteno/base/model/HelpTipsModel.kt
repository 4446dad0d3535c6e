package com.talteno.base.model

/**
 * One help tip: a title and the page that explains it.
 */
data class HelpTipsModel(
    var title: String? = null,
    var url: String? = null,
)
