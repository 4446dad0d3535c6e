/*
 * Immutable state holding an optional list of ride records, null by default.
 */
package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.data.model.response.SportsData

data class SportsRideFragmentState(
    val data: List<SportsData.RideData>? = null
)
