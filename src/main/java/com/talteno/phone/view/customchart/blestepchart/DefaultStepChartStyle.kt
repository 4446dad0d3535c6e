/*
 * Configures a 24-bar step chart whose value marker, x-axis marker and axis formatting all share
 * one formatter instance. refreshMarker gives that formatter the page's time range before the base
 * refresh runs, so every view built from it reads the same range. styleChart tints the marker
 * background with the style colour, links the x-axis marker to the value marker, and shows only a
 * dashed right axis. moveToLast highlights the bar for the current time, but only when that bar's
 * data starts in the current hour.
 */
package com.talteno.phone.view.customchart.blestepchart

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import axisformat.DefaultStepMarkerFormatter
import app.chart.RangeAxisFormatter
import app.chart.XAxisMarkerView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.talteno.phone.R
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart
import app.marker.HourRangeMarkerView

class DefaultStepChartStyle(color: Int, text: Int) : StepChartStyle(color, text) {

    companion object {
        const val DEFAULT_BAR_COUNT = 24
        const val BAR_WIDTH = 0.6f
    }

    /**
     * The same instance is handed to both marker views and exposed as axisFormatter, so setRange
     * here changes what all of them display.
     */
    private var formatter: DefaultStepMarkerFormatter = DefaultStepMarkerFormatter()

    override fun refreshMarker(startTime: Long, endTime: Long, barChart: LwkBleBarChart) {
        formatter.setRange(startTime, endTime)
        super.refreshMarker(startTime, endTime, barChart)
    }


    /**
     * Label count, visible range and maximum entries all return 24, so the chart shows a whole
     * page at once.
     */
    override fun getLabelCount(): Int = DEFAULT_BAR_COUNT
    override fun getBarWidth(): Float = BAR_WIDTH

    override fun getVisibleRange(): Int = DEFAULT_BAR_COUNT

    override fun getMaxEntries(): Int = DEFAULT_BAR_COUNT

    override fun moveToLast(entries: MutableList<BarEntry>, barChart: LwkBleBarChart) {
        val currentTimeMillis = System.currentTimeMillis()
        // The resulting x position is looked up in data set 0, and the nearest entry to it is
        // taken.
        val index = formatter.daysBetween(0L, currentTimeMillis)
        val entry =
            barChart.data.getDataSets()[0].getEntryForXValue(index.toFloat(), 0f)
        if (entry != null) {
            if (entry?.data is SportsChartData) {
                // The bar's start time and the current time are both formatted to the hour, so a
                // bar from an earlier hour of the same day is not highlighted.
                if (DateUtils.isSameFormattedDate(
                        currentTimeMillis,
                        (entry?.data as SportsChartData).xStartTime!!,
                        "yyyy/MM/dd HH"
                    )
                ) {
                    barChart.highlightValue(index, 0)
                }
            }
        }
    }

    override val axisFormatter: RangeAxisFormatter
        get() = formatter

    override fun styleChart(barChart: LwkBleBarChart, context: Context) {
        super.styleChart(barChart, context)
        val markerView = HourRangeMarkerView(context, R.layout.chart_marker_view, formatter)
        markerView.setTextColor(getTextColor())
        val background = markerView.getChildAt(0).background
        // mutate() detaches this drawable's state from other users of the same layout background,
        // so the colour change applies only to this marker.
        val markerBackground = (background as GradientDrawable).mutate()
        (markerBackground as GradientDrawable).setColor(getColor())
        markerView.getChildAt(0).background = markerBackground
        val xAxisMarkerView: MarkerView = XAxisMarkerView(context, formatter)

        // Both markers must be bound to the chart before it draws them.
        markerView.setXMarkerView(xAxisMarkerView)
        markerView.setChartView(barChart)
        xAxisMarkerView.setChartView(barChart)

        barChart.marker = markerView
        barChart.getAxisLeft().setEnabled(false)
        val rightAxis = barChart.getAxisRight()

        rightAxis.setEnabled(true)
        rightAxis.setDrawAxisLine(false)
        rightAxis.setDrawLabels(true)
        rightAxis.setTextColor(ContextCompat.getColor(context, R.color.trick_text_color))
        // The right axis starts at 0 and steps by whole units; setLabelCount(4, true) forces
        // exactly four evenly spaced labels.
        rightAxis.setAxisMinimum(0f)
        rightAxis.setGranularity(1f)
        rightAxis.setLabelCount(4)
        rightAxis.setAxisMaxLabels(4)
        rightAxis.setLabelCount(4, true)
        rightAxis.enableGridDashedLine(5f, 5f, 0f)

        barChart.customDrawGridLines = false
    }
}
