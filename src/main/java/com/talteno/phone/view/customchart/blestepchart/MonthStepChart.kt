/*
 * Configures a bar chart that shows daily step counts across one month, using a MonthAxisFormatter
 * to convert between times and x positions. styleChart builds on the base StepChartStyle setup and
 * adds a date marker tied to an x-axis marker, a dashed right axis and dragging. refreshMarker
 * sets the formatter's time range and sets count to the number of days in the month of the range
 * start. getVisibleRange and getMaxEntries both return count, so they follow the month shown by
 * the latest refreshMarker or setCount call.
 */
package com.talteno.phone.view.customchart.blestepchart

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import app.chart.RangeAxisFormatter
import app.chart.XAxisMarkerView
import app.marker.DateMarkerView
import monthformat.MonthAxisFormatter
import com.github.mikephil.charting.data.BarEntry
import com.talteno.base.utils.DisplayUtils
import com.talteno.phone.AppResources
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart
import java.util.Calendar

class MonthStepChart(primaryColor: Int, highlightColor: Int) : StepChartStyle(primaryColor, highlightColor) {

    companion object {
        const val MAX_ENTRIES = 32
        const val BAR_WIDTH = 0.6f
    }

    private val provider = MonthAxisFormatter()
    /**
     * Starts at MAX_ENTRIES (32) and is then replaced by the day count of the current month, or by
     * setCount.
     */
    private var count = MAX_ENTRIES

    override fun getLabelCount(): Int = provider.getLabelCount()
    override fun getBarWidth(): Float = BAR_WIDTH
    override fun getVisibleRange(): Int = count
    override fun getMaxEntries(): Int = count

    override val axisFormatter: RangeAxisFormatter get() = provider

    /**
     * Highlights today's bar when it is present in the data. timeToX maps the current time to an x
     * position, and the closest entry to that x in the first dataset is looked up. The highlight
     * is applied only if that entry's xStartTime falls on the same calendar day, so a nearest
     * entry from another day is not highlighted.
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
            if (DateUtils.isSameFormattedDate(selectedTime, data.xStartTime, "yyyy/MM/dd")) {
                chart.highlightValue(middleX.toFloat(), 0)
            }
        }
    }

    override fun styleChart(chart: LwkBleBarChart, context: Context) {
        super.styleChart(chart, context)

        // The marker takes its text color from the style's primary color and shares the formatter,
        // so its labels use the same time-to-x mapping as the axis.
        val markerView = DateMarkerView(
            context,
            AppResources.LayoutIds.chartMarker,
            provider
        ).apply {
            textColor = getColor()
        }

        // mutate() gives this view its own copy of the drawable, so setting the fill color does
        // not recolor other views that were inflated from the same background resource.
        val markerBackground = (markerView.getChildAt(0).background as GradientDrawable).mutate() as GradientDrawable
        markerBackground.setColor(getTextColor())
        markerView.getChildAt(0).background = markerBackground

        // Both markers are bound to the chart, and the x-axis marker is attached to the main
        // marker so they are shown together.
        val xAxisView = XAxisMarkerView(context, provider)
        markerView.setXMarkerView(xAxisView)
        markerView.setChartView(chart)
        xAxisView.setChartView(chart)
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
            // The force flag fixes the axis at exactly four evenly spaced labels. Combined with
            // the minimum of 0, the axis always starts at zero steps.
            setLabelCount(4, true)
            enableGridDashedLine(5f, 5f, 0f)
        }
        chart.isDragEnabled = true
    }

    override fun refreshMarker(startX: Long, endX: Long, chart: LwkBleBarChart) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startX
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero. For example, a range starting in March gives 2 here,
        // and getDaysInMonth receives 3.
        val month = calendar.get(Calendar.MONTH)
        provider.setTimeRange(startX, endX)
        // count is updated before the base refresh runs, so any call it makes to getVisibleRange
        // or getMaxEntries returns the new month length.
        count = DateUtils.getDaysInMonth(year, month + 1)
        super.refreshMarker(startX, endX, chart)
    }

    /**
     * Overrides the month length until the next refreshMarker call recomputes it from the start
     * time.
     */
    fun setCount(count: Int) {
        this.count = count
    }
}
