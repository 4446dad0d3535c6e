package com.talteno.phone.data.model.response

/**
 * An app update offer. popupInterval is in hours; filePath is set once the package is on disk.
 */
data class AppUpgradeData(
    val fileId: String? = null,
    val popupCount: Int = 0,
    val popupInterval: Long = 0,
    var filePath: String? = null,
)
