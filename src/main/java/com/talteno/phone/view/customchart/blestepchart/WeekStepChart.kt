/*
 * Configures a bar chart of daily step counts for one week, using a WeekAxisFormatter to convert
 * between times and x positions. Seven bars are visible and seven labels are shown, while up to 26
 * entries (7 × 3 + 5) can be held. styleChart adds a date-label marker linked to an x-axis marker
 * and a dashed right axis. It also turns off the chart's customDrawGridLines, which the month and
 * year charts leave as they are. refreshMarker passes each new time range to the formatter before
 * the base refresh.
 */
package com.talteno.phone.view.customchart.blestepchart

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.chart.RangeAxisFormatter
import app.chart.XAxisMarkerView
import app.marker.DateLabelMarkerView
import weekformat.WeekAxisFormatter
import com.github.mikephil.charting.data.BarEntry
import com.talteno.base.utils.DisplayUtils
import com.talteno.phone.AppResources
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart

class WeekStepChart(primaryColor: Int, highlightColor: Int) : StepChartStyle(primaryColor, highlightColor) {

    companion object {
        const val DAYS_IN_WEEK = 7
        const val BAR_WIDTH = 0.5f
    }

    private val provider = WeekAxisFormatter()

    override fun getLabelCount(): Int = DAYS_IN_WEEK
    override fun getBarWidth(): Float = BAR_WIDTH
    override fun getVisibleRange(): Int = DAYS_IN_WEEK
    /**
     * 7 × 3 + 5 = 26 entries.
     */
    override fun getMaxEntries(): Int = DAYS_IN_WEEK * 3 + 5
    override val axisFormatter: RangeAxisFormatter get() = provider

    /**
     * Finds the entry closest to the x position of the current time. Today's bar is highlighted
     * only when that entry's xStartTime is on the same calendar day.
     */
    override fun moveToLast(entries: MutableList<BarEntry>, chart: LwkBleBarChart) {
        val selectedTime = System.currentTimeMillis()
        val middleX = provider.timeToX(0L, selectedTime)
        val entry =
            chart.data
                .getDataSets()[0]
                .getEntryForXValue(middleX, 0f)
        if (entry != null && entry.data is SportsChartData) {
            val data = entry.data as SportsChartData
            if (DateUtils.isSameFormattedDate(selectedTime, data.xStartTime, "yyyy/MM/dd")) {
                chart.highlightValue(middleX.toFloat(), 0)
            }
        }
    }

    override fun styleChart(chart: LwkBleBarChart, context: Context) {
        super.styleChart(chart, context)

        val markerView = DateLabelMarkerView(context, AppResources.LayoutIds.chartMarker, provider).apply {
            textColor = getColor()
        }

        // The drawable is mutated before it is recolored, so the color change stays on this marker
        // and does not affect other users of the shared background.
        val markerDrawable = (markerView.getChildAt(0).background as GradientDrawable).mutate() as GradientDrawable
        markerDrawable.setColor(getTextColor())
        markerView.getChildAt(0).background = markerDrawable

        // The x-axis marker shares the formatter, and it and the main marker are both bound to the
        // chart.
        val xMarker = XAxisMarkerView(context, provider)
        markerView.setXMarkerView(xMarker)
        markerView.setChartView(chart)
        xMarker.setChartView(chart)
        chart.marker = markerView

        chart.axisLeft.setEnabled(false)
        chart.xAxis.apply {
            setAxisMinimum(0.5f)
            setXOffset(DisplayUtils.dpToPx(context, 10f).toFloat())
        }

        chart.axisRight.apply {
            setEnabled(true)
            setDrawAxisLine(false)
            setDrawLabels(true)
            setTextColor(ContextCompat.getColor(context, AppResources.ColorRes.chartAxis))
            setAxisMinimum(0f)
            setGranularity(1f)
            setLabelCount(4)
            setAxisMaxLabels(4)
            setLabelCount(4, true)
            enableGridDashedLine(5f, 5f, 0f)
        }
        chart.customDrawGridLines = false
    }

    override fun refreshMarker(startX: Long, endX: Long, chart: LwkBleBarChart) {
        // The formatter is given the new range before the base refresh runs, so labels drawn
        // during that refresh use the new dates.
        provider.setTimeRange(startX, endX)
        super.refreshMarker(startX, endX, chart)
    }
}
