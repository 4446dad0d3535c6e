package com.talteno.phone.data.model.response.citywalk

/** A rating tag of the city walk, as the tag list gives it. */
data class Tag(
    val name: String = "",
)
