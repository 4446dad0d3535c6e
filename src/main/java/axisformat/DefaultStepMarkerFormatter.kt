package axisformat

import app.chart.RangeAxisFormatter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils

/**
 * The day view of the step chart: one bar per hour. Bar x is the hour of the day plus one, so
 * 00:00-01:00 sits at x 1 and 23:00-24:00 at x 24 (the axis starts at 0.5).
 */
class DefaultStepMarkerFormatter : RangeAxisFormatter() {

    override fun getDecimals(): Int = 0

    /** The x of the hour that [end] falls in; [start] is not used (each page is one day). */
    override fun daysBetween(start: Long, end: Long): Float {
        val hour = (end - DateUtils.getDayStartTimestamp(end)) / HOUR_MILLIS
        return (hour + 1).toFloat()
    }

    /** The axis labels every sixth hour (00:00, 06:00, 12:00, 18:00), so 24 bars' labels do not overlap. */
    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val hour = value.toInt() - 1
        if (hour < 0 || hour > 23 || hour % 6 != 0) return ""
        return String.format("%02d:00", hour)
    }

    override fun formatEntry(entry: Entry?, axis: AxisBase?): String? {
        if (entry == null) return ""
        val data = entry.data
        if (data is SportsChartData) {
            return DateUtils.formatTimestamp(data.xStartTime, "yyyy/MM/dd HH:00")
        }
        return formatEntryLabel(entry, axis)
    }

    /** The hour range of an entry that carries no data, e.g. "08:00-09:00". */
    override fun formatEntryLabel(e: Entry, axis: AxisBase?): String? {
        val hour = e.x.toInt() - 1
        if (hour < 0 || hour > 23) return ""
        return String.format("%02d:00-%02d:00", hour, hour + 1)
    }

    private companion object {
        const val HOUR_MILLIS = 60L * 60L * 1000L
    }
}
