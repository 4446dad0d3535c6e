/*
 * Immutable state holding an optional list of walk records, null by default.
 */
package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.data.model.response.SportsData

data class SportsWalkFragmentState(
    val data: List<SportsData.WalkData>? = null
)
