/*
 * Groups one page of bar entries with its start and end times.
 */
package com.talteno.phone.view.customchart.blesportchart

import com.github.mikephil.charting.data.BarEntry

data class ChartPageData(
    val startTime: Long,
    val endTime: Long,
    val barEntries: List<BarEntry>
)
