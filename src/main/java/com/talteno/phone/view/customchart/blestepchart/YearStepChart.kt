/*
 * Configures a bar chart of step totals per month across a year, using a YearAxisFormatter to
 * convert between times and x positions. Twelve bars and twelve labels are shown, and up to 32
 * entries can be held. styleChart adds a date-range marker that shows a linked x-axis marker,
 * together with a dashed right axis. moveToLast highlights the bar for the current month.
 * refreshMarker updates the formatter's time range before the base refresh runs.
 */
package com.talteno.phone.view.customchart.blestepchart

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.chart.RangeAxisFormatter
import app.chart.XAxisMarkerView
import app.marker.DateRangeMarkerView
import yearformat.YearAxisFormatter
import com.github.mikephil.charting.data.BarEntry
import com.talteno.base.utils.DisplayUtils
import com.talteno.phone.AppResources
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart

class YearStepChart(primaryColor: Int, highlightColor: Int) : StepChartStyle(primaryColor, highlightColor) {

    companion object {
        const val ENTRY_COUNT = 12
        const val BAR_WIDTH = 0.5f
    }

    private val provider = YearAxisFormatter()

    override fun getLabelCount(): Int = ENTRY_COUNT
    override fun getBarWidth(): Float = BAR_WIDTH
    override fun getVisibleRange(): Int = ENTRY_COUNT
    override fun getMaxEntries(): Int = 32
    override val axisFormatter: RangeAxisFormatter get() = provider

    /**
     * Looks up the entry closest to the x position of the current time. The highlight matches on
     * the "yyyy/MM" format, so any entry whose xStartTime is in the current month qualifies, even
     * if it starts on a different day.
     */
    override fun moveToLast(entries: MutableList<BarEntry>, chart: LwkBleBarChart) {
        val selectedTime = System.currentTimeMillis()
        val middleX = provider.timeToX(0, selectedTime)
        val entry =
            chart.data
                .getDataSets()[0]
                .getEntryForXValue(middleX, 0f)
        if (entry != null && entry.data is SportsChartData) {
            val data = entry.data as SportsChartData
            if (DateUtils.isSameFormattedDate(selectedTime, data.xStartTime, "yyyy/MM")) {
                chart.highlightValue(middleX.toFloat(), 0)
            }
        }
    }

    override fun styleChart(chart: LwkBleBarChart, context: Context) {
        super.styleChart(chart, context)

        val monthMarker = DateRangeMarkerView(context, AppResources.LayoutIds.chartMarker, provider).apply {
            textColor = getColor()
        }
        // A mutated copy keeps the recolored fill local to this marker rather than changing the
        // shared background resource.
        val monthMarkerBackground = (monthMarker.getChildAt(0).background as GradientDrawable).mutate() as GradientDrawable
        monthMarkerBackground.setColor(getTextColor())
        monthMarker.getChildAt(0).background = monthMarkerBackground

        // The x-axis marker is attached to the month marker, and both are bound to the chart so
        // they are positioned against it.
        val yearMarker = XAxisMarkerView(context, provider)
        monthMarker.setXMarkerView(yearMarker)
        monthMarker.setChartView(chart)
        yearMarker.setChartView(chart)
        chart.marker = monthMarker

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
            // Exactly four evenly spaced labels are forced, starting at zero steps with a
            // granularity of one.
            setLabelCount(4, true)
            enableGridDashedLine(5f, 5f, 0f)
        }
    }

    override fun refreshMarker(startX: Long, endX: Long, chart: LwkBleBarChart) {
        // The new range reaches the formatter first, so the base refresh formats labels against
        // the year now shown.
        provider.setTimeRange(startX, endX)
        super.refreshMarker(startX, endX, chart)
    }
}
