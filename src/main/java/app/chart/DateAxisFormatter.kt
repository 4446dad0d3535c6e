/*
 * Turns chart x positions into dates by counting days from the account's start timestamp, with x =
 * 1 as the start day, and formats entries as full dates for markers. Axis labels leave future days
 * blank and give the current day its own label. daysBetween gives the inclusive count of days
 * between two timestamps.
 */
package app.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.talteno.base.account.AccountManager
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateAxisFormatter : RangeAxisFormatter() {

    override fun getFormattedValue(
        value: Float,
        axis: AxisBase
    ): String {
        // 动态范围倒推日期字符串
        val tagCalendar = Calendar.getInstance()
        tagCalendar.setTimeInMillis(DateUtils.getDayStartTimestamp(AccountManager.getStartTimestamp()))
        val now = Calendar.getInstance()
        val nowDate = now.getTime()

        // x = 1 lands on the start day and x = 3 lands two days later; toInt drops any fraction of
        // value.
        tagCalendar.add(Calendar.DATE, value.toInt() - 1)
        val tagDate = tagCalendar.getTime()
        if (DateUtils.isSameDay(nowDate, tagDate)) {
            return "今天"
        }
        // Days after now get an empty label, so future slots stay blank.
        if (tagDate.after(nowDate)) {
            return ""
        }
        val sdf = SimpleDateFormat("MM/dd", Locale.getDefault())
        return sdf.format(tagDate)
    }

    override fun getDecimals(): Int {
        return 0
    }

    override fun formatEntry(
        entry: Entry?,
        axis: AxisBase?
    ): String? {
        if (entry != null) {
            val data = entry.getData()
            // An entry carrying SportsChartData is dated by its own xStartTime. Otherwise the date
            // comes from x, and a null entry gives "--".
            if (data != null && data is SportsChartData) {
                val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
                val tagCalendar = Calendar.getInstance()
                tagCalendar.setTimeInMillis(data.xStartTime)
                return sdf.format(tagCalendar.getTime())
            }
        }
        if (entry != null) {
            // 动态范围倒推日期字符串
            val tagCalendar = Calendar.getInstance()
            // Unlike the axis labels, this adds days to the raw start timestamp rather than to its
            // day start.
            tagCalendar.setTimeInMillis(AccountManager.getStartTimestamp())
            tagCalendar.add(Calendar.DATE, entry.getX().toInt() - 1)
            val tagDate = tagCalendar.getTime()
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            return sdf.format(tagDate)
        }
        return "--"
    }

    fun logMessage(msg: String) {
        LawkLogger.logWarn(
            DateAxisFormatter::class.java.simpleName + "," + msg
        )
    }

    override fun daysBetween(start: Long, end: Long): Float {
        val startDay = DateUtils.getDayStartTimestamp(start)
        val endDay = DateUtils.getDayStartTimestamp(end)
        // Rounding keeps a day whose start moved by a daylight-saving hour, and +1 counts both
        // ends: the same day gives 1 and the next day gives 2.
        return Math.round((endDay - startDay).toDouble() / (1000 * 60 * 60 * 24)).toFloat() + 1
    }

    companion object
}
