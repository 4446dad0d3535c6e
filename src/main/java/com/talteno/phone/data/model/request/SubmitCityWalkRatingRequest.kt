/*
 * Carries review text, a Float rating and a non-null list of tag strings.
 */
package com.talteno.phone.data.model.request

data class SubmitCityWalkRatingRequest(
    val content: String,
    val rating: Float,
    val tags: List<String>,
)
