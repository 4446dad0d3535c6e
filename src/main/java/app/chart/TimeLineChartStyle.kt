/*
 * Keeps the base line-chart styling, then formats each left-axis value by truncating it to a Long
 * and passing it to TimeFormatter.formatMinutesSeconds.
 */
package app.chart

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.AxisBase
import com.talteno.base.utils.TimeFormatter

class TimeLineChartStyle : LineChartStyle() {

    private fun formatTimestamp(value: Float, axis: AxisBase): String {
        return TimeFormatter.formatMinutesSeconds(
            value.toLong()
        )
    }

    override fun styleChart(lineChart: LineChart) {
        super.styleChart(lineChart)
        lineChart.getAxisLeft().setValueFormatter {
                value, axis -> formatTimestamp(value, axis) }
    }


}
