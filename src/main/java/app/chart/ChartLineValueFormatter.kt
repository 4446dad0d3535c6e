/*
 * Turns an x-axis value into a duration label. It looks up the entry at that index in the chart's
 * first data set and reads a duration from the data attached to that entry. Durations from
 * ResultChartData, or from a numeric "duration" key in a Map, go through
 * DateUtils.formatDurationHours. Anything else, or a lookup that throws, falls back to the raw
 * float as text.
 */
package app.chart

import android.util.Log
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.IAxisValueFormatter
import com.talteno.phone.data.model.response.ResultChartData
import com.talteno.phone.utils.DateUtils

class ChartLineValueFormatter(
  val chart: LineChart
) : IAxisValueFormatter {

  override fun getFormattedValue(value: Float, axis: AxisBase?): String {
    // The axis value is truncated toward zero, so 2.7 reads the entry at index 2.
    val index = value.toInt()
    var tmpTest: Any? = null
    try {
      val entry = chart.data.getDataSetByIndex(0).getEntryForIndex(index)
      val data = entry.data ?: return value.toString()
      if (data is ResultChartData) {
        return DateUtils.formatDurationHours(data.duration)
      } else if (data is Map<*, *>) {
        tmpTest = data
        val sportsData = data["duration"]
        // A non-numeric or absent "duration" value drops through to the plain-number result below.
        if (sportsData != null && sportsData is Number) {
          return DateUtils.formatDurationHours(sportsData.toLong())
        }
      }
      return value.toString()
    } catch (e: Exception) {
      if (tmpTest != null) {
        Log.d("debug", "tmpTest:$tmpTest")
      }
      e.printStackTrace()
    }

    return value.toString()
  }
}
