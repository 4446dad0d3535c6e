/*
 * Labels weekly buckets on the x-axis. Axis value 1 is the week of
 * AccountManager.getChartStartTime, and each step adds a fixed 7 × 24 hours in milliseconds. Axis
 * labels come from DateUtils.formatWeekRange using the Monday-first week number and its week year.
 * formatEntry shows a SportsChartData item's own start and end dates as yyyy/MM/dd-yyyy/MM/dd.
 */
package app.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.talteno.base.account.AccountManager
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.utils.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeekAxisFormatter : RangeAxisFormatter() {
  override fun getDecimals() = 0

  override fun formatEntry(entry: Entry?, axis: AxisBase?): String {
    val data = entry?.data
    if (data != null && data is SportsChartData) {
      val dateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
      val calendar = Calendar.getInstance()
      calendar.timeInMillis = data.xStartTime
      val start = dateFormat.format(calendar.time)
      calendar.timeInMillis = data.xEndTime
      val end = dateFormat.format(calendar.time)
      return String.format("%s-%s", start, end)
    }

    entry?.let { return getFormattedValue(it.x, axis) }
    // A null entry yields an empty label.
    return ""

  }

  override fun getFormattedValue(value: Float, axis: AxisBase?): String {
    val calendar = Calendar.getInstance()
    // This must be set before the time is assigned, because WEEK_OF_YEAR and weekYear are computed
    // with Monday as the first day.
    calendar.firstDayOfWeek = Calendar.MONDAY

    // Values at or below 0 lie before the first bucket, so they get no label.
    if (value <= 0f) return ""
    val index = value.toInt() - 1
    // For example, value 3 gives index 2, which is the start time plus 14 days' worth of
    // milliseconds.
    calendar.timeInMillis = AccountManager.getChartStartTime() + 1000L * 60L * 60L * 24L * 7L * index

    val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
    // The week's own year: a week that starts in December may be week 1 of the next year.
    val year = calendar.weekYear
    return DateUtils.formatWeekRange(weekOfYear, year)
  }

  override fun daysBetween(
    start: Long,
    end: Long
  ): Float {
    val weeks = DateUtils.getWeeksBetween(start, end)
    // Adding one counts both end weeks, so a difference of 0 still gives one bucket.
    return (weeks + 1).toFloat()
  }
}
