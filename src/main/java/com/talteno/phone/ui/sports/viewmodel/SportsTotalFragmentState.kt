/*
 * Holds the aggregated sports totals list for a screen, null before loading.
 */
package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.data.model.response.SportsData

data class SportsTotalFragmentState(
    val data: List<SportsData.TotalData?>? = null
)
