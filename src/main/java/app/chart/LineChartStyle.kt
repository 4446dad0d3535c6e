/*
 * Sets up a line chart with a bottom x-axis, a dashed left-axis grid and no legend, then fills it
 * with one line data set. The private fields act as settings. axisMinimum must be set before
 * styleChart. color, secondaryColor, mode and filled must be set before the first updateData that
 * creates the data set, because later updates only replace values. TimeLineChartStyle extends this
 * to change the left-axis label format.
 */
package app.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet

open class LineChartStyle {

    private var filled = false
    private var color = Color.parseColor("#661A1A1A")
    private var secondaryColor = Color.parseColor("#661A1A1A")
    private var mode = LineDataSet.Mode.CUBIC_BEZIER
    private var axisMinimum = 0f

    @SuppressLint("UseCompatLoadingForDrawables")
    open fun styleChart(
        lineChart: LineChart
    ) {

        lineChart.getDescription().setEnabled(false)
        lineChart.setTouchEnabled(true)
        lineChart.setNoDataText("没有数据")
        lineChart.setDragEnabled(true)
        lineChart.setScaleEnabled(true)
        lineChart.setPinchZoom(false)
        lineChart.setDrawGridBackground(false)
        lineChart.setMaxHighlightDistance(300f)
        val xAxis = lineChart.getXAxis()
        xAxis.setEnabled(true)
        xAxis.setTextColor(Color.parseColor("#661A1A1A"))
        xAxis.setDrawGridLines(false)
        xAxis.setDrawLabels(true)
        xAxis.setValueFormatter(
            ChartLineValueFormatter(lineChart)
        )
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        // With a minimum of -1 and granularity 1, the x-axis gets exactly 6 labels spaced evenly
        // over its range.
        xAxis.setAxisMinimum(-1f)
        xAxis.setGranularity(1f)
        xAxis.setLabelCount(6, true)
        xAxis.setTextSize(9f)
        xAxis.setDrawAxisLine(false)
        lineChart.setExtraRightOffset(20f)

        // 左侧坐标轴
        val leftAxis = lineChart.getAxisLeft()
        leftAxis.setTextColor(Color.parseColor("#661A1A1A"))
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawAxisLine(false)
        leftAxis.setLabelCount(5, true)
        // axisMinimum is read only here, so setAxisMinimum has no effect once styleChart has run.
        leftAxis.setAxisMinimum(axisMinimum)
        leftAxis.setAxisLineColor(Color.parseColor("#661A1A1A"))
        leftAxis.setGranularity(1f)
        leftAxis.setGranularityEnabled(true)
        leftAxis.enableGridDashedLine(5.0f, 5.0f, 0.0f)

        val rightAxis = lineChart.getAxisRight()
        // disable the right y-axis
        rightAxis.setEnabled(false)


        val legend = lineChart.getLegend()
        legend.setEnabled(false)

        lineChart.setDragEnabled(true)
        // These calls override the earlier ones: touch and scaling end disabled while dragging
        // stays enabled. animateXY then plays over 2000 ms on both axes.
        lineChart.setTouchEnabled(false)
        lineChart.setScaleEnabled(false)
        lineChart.animateXY(2000, 2000)
        lineChart.invalidate()
    }

    open fun updateData(chart: LineChart, values: List<Entry>) {

        // set data
        if (chart.getData() != null &&
            chart.getData()!!.getDataSetCount() > 0
        ) {

            // Reuses the first data set when data exists, so the styling below is applied only on
            // the first call. Later calls just swap values and notify both the data and the chart.
            val set1 = chart.getData()!!
                .getDataSetByIndex(0) as LineDataSet
            set1.setValues(values)
            chart.getData()!!.notifyDataChanged()
            chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            val set1 = LineDataSet(
                values, "DataSet 1"
            )
            // Cubic intensity matters only in CUBIC_BEZIER mode, which is the default value of
            // mode.
            set1.setCubicIntensity(0.2f)
            set1.setHighlightEnabled(true)
            set1.setLineWidth(1.8f)
            set1.setCircleRadius(3f)
            set1.setDrawCircleHole(false)
            set1.setCircleColor(secondaryColor)
            set1.setHighLightColor(Color.rgb(244, 117, 117))
            set1.setColor(color)
            set1.setDrawHorizontalHighlightIndicator(false)
            // The fill line position is read from the left axis minimum each time the formatter is
            // called, so it follows the current axis minimum.
            set1.setFillFormatter { dataSet, provider ->
                getLeftAxisMinimum(
                    chart,
                    dataSet,
                    provider
                )
            }
            // This later call wins, so highlighting ends disabled even though it was enabled
            // above.
            set1.setHighlightEnabled(false)
            set1.setMode(mode)
            // filled decides only whether circles are drawn at the points.
            set1.setDrawCircles(filled)


            // create a data object with the data sets
            val data: LineData =
                LineData(set1)
            data.setValueTextSize(9f)
            // Value text is not drawn, so the text size set above is not shown.
            data.setDrawValues(false)

            // set data
            chart.setData(data)
        }
    }

    fun setAxisMinimum(axisMinimum: Float) {
        this.axisMinimum = axisMinimum
    }

    fun setFilled(filled: Boolean) {
        this.filled = filled
    }

    fun setColor(color: Int) {
        this.color = color
    }

    fun setMode(mode: LineDataSet.Mode) {
        this.mode = mode
    }

    fun setSecondaryColor(secondaryColor: Int) {
        this.secondaryColor = secondaryColor
    }

    private fun getLeftAxisMinimum(
        chart: LineChart,
        dataSet: ILineDataSet,
        provider: LineDataProvider
    ): Float {
        return chart.getAxisLeft().getAxisMinimum()
    }

    open fun updateBarChart(
        barChart: BarChart,
        values: ArrayList<BarEntry>,
        activity: Context
    ) {
        if (values.isEmpty()) {
            return
        }
    }
}
