/*
 * Labels monthly buckets on the x-axis. Axis value 1 is the month that contains
 * AccountManager.getChartStartTime, and each step adds one calendar month. Months after the
 * current one get an empty label, and the current month gets its own word. Earlier months of this
 * year show the month number with a suffix, and older months show yyyy/MM. formatEntry prefers the
 * start time carried by SportsChartData, and daysBetween gives the base class an inclusive month
 * count.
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

class MonthAxisFormatter : RangeAxisFormatter() {
  override fun getDecimals() = 0

  override fun formatEntry(entry: Entry?, axis: AxisBase?): String? {
    val data = entry?.data
    if (data != null && data is SportsChartData) {
      val dateFormat = SimpleDateFormat("yyyy/MM", Locale.getDefault())
      val calendar = Calendar.getInstance()
      calendar.timeInMillis = data.xStartTime
      return dateFormat.format(calendar.time)
    }

    // Entries without SportsChartData fall back to labelling their x value; a null entry gives the
    // "--" placeholder.
    entry?.let { return getFormattedValue(it.x, axis) }
    return "--"
  }

  override fun getFormattedValue(value: Float, axis: AxisBase?): String {
    val calendar = Calendar.getInstance()
    val currentMonth = calendar.get(Calendar.MONTH) + 1//组件时间从0开始，所以需要+1
    val currentYear = calendar.get(Calendar.YEAR)

    val calendar2 = Calendar.getInstance()
    calendar2.timeInMillis = AccountManager.getChartStartTime()
    // Value 1 keeps the start month. For example, a start in March with value 3 adds 2 months and
    // gives May.
    calendar2.add(Calendar.MONTH, value.toInt() - 1)
    val month1 = calendar2.get(Calendar.MONTH) + 1
    val year1 = calendar2.get(Calendar.YEAR)
    // Compare the year first, then the month only within the current year, so later months of
    // earlier years are not blanked.
    if (year1 > currentYear) {
      return ""
    } else if (year1 == currentYear) {
      if (month1 > currentMonth) {
        return ""
      } else if (month1 == currentMonth) {
        return "本月"
      }
      return "$month1" + "月"
    } else {
      val dateFormat = SimpleDateFormat("yyyy/MM", Locale.getDefault())
      return dateFormat.format(calendar2.time)
    }
  }

  override fun daysBetween(
    start: Long,
    end: Long
  ): Float {
    val months = DateUtils.getMonthDifference(start, end)
    // Adding one counts both end months. For example, a difference of 2 gives 3 buckets.
    return (months + 1).toFloat()
  }
}
