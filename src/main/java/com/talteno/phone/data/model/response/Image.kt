/*
 * Pairs a full URL with a thumbnail URL, either of which may be null.
 */
package com.talteno.phone.data.model.response

data class Image(
    val url: String?,
    val thumbnailUrl: String?,
)
