/*
 * Holds one cached chart page: its time range and bar entries.
 */
package com.talteno.phone.view.customchart.blestepchart

import com.github.mikephil.charting.data.BarEntry

data class ChartPageData(val startTime: Long, val endTime: Long, val barEntries: MutableList<BarEntry>)
