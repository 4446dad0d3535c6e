/*
 * Holds the per-step sports data list for a screen, null before loading.
 */
package com.talteno.phone.ui.sports.viewmodel

import com.talteno.phone.data.model.response.SportsData

data class SportsStepFragmentState(
    val data: List<SportsData.StepData>? = null
)
