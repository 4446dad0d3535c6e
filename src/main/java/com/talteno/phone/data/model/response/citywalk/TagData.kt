/*
 * Holds a mutable, nullable tag list, so callers may add tags.
 */
package com.talteno.phone.data.model.response.citywalk

data class TagData(
    val tags: MutableList<Tag>? = null,
)
