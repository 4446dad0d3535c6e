package app.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.a_2
import com.github.mikephil.charting.components.j_2
import com.github.mikephil.charting.components.k_2
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.n_2
import e5.g_2
import f5.f_2

open class LineChartStyle {

    private var filled = false
    private var color = Color.parseColor("#661A1A1A")
    private var secondaryColor = Color.parseColor("#661A1A1A")
    private var mode = LineDataSet.a_2.CUBIC_BEZIER
    private var axisMinimum = 0f

    @SuppressLint("UseCompatLoadingForDrawables")
    open fun styleChart(
        lineChart: LineChart
    ) {

        lineChart.getDescription().g(false)
        // Overridden by setTouchEnabled(false) further down, so the chart ends up taking no touch
        // input.
        lineChart.setTouchEnabled(true)
        lineChart.setNoDataText("没有数据")
        lineChart.setDragEnabled(true)
        lineChart.setScaleEnabled(true)
        lineChart.setPinchZoom(false)
        lineChart.setDrawGridBackground(false)
        lineChart.setMaxHighlightDistance(300f)
        val xAxis = lineChart.getXAxis()
        xAxis.g(true)
        xAxis.h(Color.parseColor("#661A1A1A"))
        xAxis.l0(false)
        xAxis.n0(true)
        xAxis.y0(
            ChartLineValueFormatter(lineChart)
        )
        xAxis.E0(j_2.a_2.BOTTOM)
        xAxis.H = -1f
        xAxis.p0(1f)
        xAxis.v0(6, true)
        xAxis.i(9f)
        xAxis.k0(false)
        lineChart.setExtraRightOffset(20f)

        // 左侧坐标轴
        val leftAxis = lineChart.getAxisLeft()
        leftAxis.h(Color.parseColor("#661A1A1A"))
        leftAxis.X0(k_2.b_2.OUTSIDE_CHART)
        leftAxis.l0(true)
        leftAxis.k0(false)
        leftAxis.v0(5, true)
        // axisMinimum is read only here, so setAxisMinimum must be called before styleChart to
        // have any effect.
        leftAxis.i0(axisMinimum)
        leftAxis.a0(Color.parseColor("#661A1A1A"))
        leftAxis.p0(1f)
        leftAxis.q0(true)
        leftAxis.r(5.0f, 5.0f, 0.0f)

        val rightAxis = lineChart.getAxisRight()
        // disable the right y-axis
        rightAxis.g(false)


        val legend = lineChart.getLegend()
        legend.g(false)

        lineChart.setDragEnabled(true)
        lineChart.setTouchEnabled(false)
        lineChart.setScaleEnabled(false)
        lineChart.t(2000, 2000)
        lineChart.invalidate()
    }

    open fun updateData(chart: LineChart, values: List<Entry>) {

        // set data
        if (chart.getData() != null &&
            chart.getData()!!.m() > 0
        ) {

            val set1 = chart.getData()!!
                .k(0) as LineDataSet
            set1.N1(values)
            chart.getData()!!.E()
            chart.c0()
        } else {
            // create a dataset and give it a type
            val set1 = LineDataSet(
                values, "DataSet 1"
            )
            set1.t2(0.2f)
            set1.O0(true)
            set1.e2(1.8f)
            set1.r2(3f)
            set1.u2(false)
            set1.l2(secondaryColor)
            set1.R1(Color.rgb(244, 117, 117))
            set1.w1(color)
            set1.X1(false)
            // The callback reads the left axis each time it runs rather than a captured number, so
            // it follows later axis changes.
            set1.w2 { fillDs, pv ->
                getLeftAxisMinimum(
                    chart,
                    fillDs,
                    pv
                )
            }
            set1.O0(false)
            set1.x2(LineDataSet.a_2.HORIZONTAL_BEZIER)
            set1.v2(filled)


            // create a data object with the data sets
            val data: com.github.mikephil.charting.data.k_2<f_2> =
                n_2(set1)
            data.O(9f)
            data.J(false)

            // set data
            chart.setData(data)
        }
    }

    fun setAxisMinimum(a: Float) {
        axisMinimum = a
    }

    fun setFilled(d: Boolean) {
        filled = d
    }

    fun setColor(b: Int) {
        this.color = b
    }

    fun setMode(mode: LineDataSet.a_2) {
        this.mode = mode
    }

    fun setSecondaryColor(c: Int) {
        this.secondaryColor = c
    }

    private fun getLeftAxisMinimum(
        chart: LineChart,
        dataSet: f_2,
        provider: g_2
    ): Float {
        val minY = chart.getAxisLeft().y()
        return minY
    }

    open fun updateBarChart(
        barChart: a_2,
        values: ArrayList<BarEntry>,
        activity: Context
    ) {
        if (values.isEmpty()) {
            return
        }
    }
}
