package yearformat

import app.chart.RangeAxisFormatter
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils
import java.util.Calendar

/**
 * The year view of the step chart: one bar per month of the page's year. Bar x is the month's
 * offset from the page start plus one, so the first month sits at x 1 and the twelfth at x 12.
 */
class YearAxisFormatter : RangeAxisFormatter() {

    /** Sets the page: its first and last instant. */
    fun setTimeRange(start: Long, end: Long) {
        setRange(start, end)
    }

    /** The x of the month that [time] falls in, counted from the page start; [base] is not used. */
    fun timeToX(base: Long, time: Long): Float = daysBetween(base, time)

    override fun getDecimals(): Int = 0

    override fun daysBetween(start: Long, end: Long): Float {
        val from = Calendar.getInstance().apply { timeInMillis = getMinValue() }
        val to = Calendar.getInstance().apply { timeInMillis = end }
        val months = (to.get(Calendar.YEAR) - from.get(Calendar.YEAR)) * 12 +
            to.get(Calendar.MONTH) - from.get(Calendar.MONTH)
        return (months + 1).toFloat()
    }

    override fun getFormattedValue(value: Float, axis: AxisBase?): String {
        val index = value.toInt() - 1
        if (index < 0) return ""
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = getMinValue()
        calendar.add(Calendar.MONTH, index)
        return "${calendar.get(Calendar.MONTH) + 1}月"
    }

    override fun formatEntry(entry: Entry?, axis: AxisBase?): String? {
        if (entry == null) return ""
        val data = entry.data
        if (data is SportsChartData) {
            return DateUtils.formatTimestamp(data.xStartTime, "yyyy/MM")
        }
        return getFormattedValue(entry.x, axis)
    }

    override fun formatEntryLabel(e: Entry, axis: AxisBase?): String? = formatEntry(e, axis)
}
