/*
 * Writes a page of entries into the chart's first bar data set, reusing the set when the chart
 * already has data and otherwise creating one filled with the style colour. Subclasses supply the
 * bar width, the visible range and moveToLast, which runs after every update.
 */
package com.talteno.phone.view.customchart.blestepchart

import android.content.Context
import android.graphics.Color
import app.chart.BarChartStyle
import app.chart.SolidColor
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.utils.Fill
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart

abstract class StepChartStyle(color: Int, text: Int) : BarChartStyle(color, text) {


    override fun updateChart(
        barChart: LwkBleBarChart,
        entries: MutableList<BarEntry>,
        activity: Context
    ) {
        // An empty list leaves the chart, its visible range and its highlight unchanged.
        if (entries.isEmpty()) {
            return
        }
        // Reusing the set keeps its styling and replaces only its values; the data object and the
        // chart are both notified, so their bounds and axes are recalculated.
        if (barChart.data != null && barChart.data.getDataSetCount() > 0) {
            val set = barChart.data.getDataSetByIndex(0) as BarDataSet
            set.setValues(entries)
            barChart.data.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val set: BarDataSet
            set = BarDataSet(entries, "总计")
            set.setDrawIcons(false)
            set.setDrawValues(false)
            set.setValueTextColor(Color.parseColor("#1a1a1a"))
            set.setFills(
                listOf<Fill>(
                    SolidColor(
                        getColor(),
                        getColor()
                    )
                )
            )

            val dataSets: MutableList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet> = ArrayList()
            dataSets.add(set) // add the data sets

            // create a data object with the data sets
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.setBarWidth(getBarWidth())
            barChart.setData(data)
        }
        // Equal minimum and maximum fix the window to exactly getVisibleRange() x units, for
        // example 24.
        barChart.setVisibleXRangeMaximum(getVisibleRange().toFloat())
        barChart.setVisibleXRangeMinimum(getVisibleRange().toFloat())
        // Runs after the data and range are set, since moveToLast looks up entries in data set 0.
        moveToLast(entries, barChart)
        barChart.animateY(500)
    }

}
