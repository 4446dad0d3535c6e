package com.talteno.phone.ui.blesports.viewmodel

import com.github.mikephil.charting.data.Entry

/**
 * The result page's chart points, one list per chart; null until a record's chart data is loaded.
 */
data class BleSportsResultChartFragmentState(
    val paceEntries: List<Entry>? = null,
    val speedEntries: List<Entry>? = null,
    val heartRateEntries: List<Entry>? = null,
    val altitudeEntries: List<Entry>? = null,
    val cadenceEntries: List<Entry>? = null,
)
