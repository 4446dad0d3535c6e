package weekformat

import app.chart.RangeAxisFormatter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The week view of the step chart: one bar per day of the page's week. Bar x is the day's offset
 * from the page start plus one, so the first day sits at x 1 and the seventh at x 7.
 */
class WeekAxisFormatter : RangeAxisFormatter() {

    /** Sets the page: its first and last instant. */
    fun setTimeRange(start: Long, end: Long) {
        setRange(start, end)
    }

    /** The x of the day that [time] falls in, counted from the page start; [base] is not used. */
    fun timeToX(base: Long, time: Long): Float = daysBetween(base, time)

    override fun getDecimals(): Int = 0

    override fun daysBetween(start: Long, end: Long): Float {
        val pageStart = DateUtils.getDayStartTimestamp(getMinValue())
        val day = DateUtils.getDayStartTimestamp(end)
        return (Math.round((day - pageStart).toDouble() / DAY_MILLIS) + 1).toFloat()
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val index = value.toInt() - 1
        if (index < 0) return ""
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = DateUtils.getDayStartTimestamp(getMinValue())
        calendar.add(Calendar.DATE, index)
        return SimpleDateFormat("MM/dd", Locale.getDefault()).format(calendar.time)
    }

    override fun formatEntry(entry: Entry?, axis: AxisBase?): String? {
        if (entry == null) return ""
        val data = entry.data
        if (data is SportsChartData) {
            return DateUtils.formatTimestamp(data.xStartTime, "yyyy/MM/dd")
        }
        return getFormattedValue(entry.x, axis)
    }

    override fun formatEntryLabel(e: Entry, axis: AxisBase?): String? = formatEntry(e, axis)

    private companion object {
        const val DAY_MILLIS = 24L * 60L * 60L * 1000L
    }
}
