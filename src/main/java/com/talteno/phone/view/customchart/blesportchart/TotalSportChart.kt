/*
 * Configures a daily bar chart style with one label per day since the start of the registration
 * day, seven visible bars of width 0.4, at most 60 entries, and a date axis formatter set on each
 * marker refresh. Its updateChart appends a negative dummy entry and reuses or builds the chart's
 * single data set with a solid fill in the style colour. It then pins the visible range to seven,
 * scrolls to the last entry and animates in over 500 ms.
 */
package com.talteno.phone.view.customchart.blesportchart

import android.content.Context
import android.graphics.Color
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.utils.Fill
import app.chart.BarChartStyle
import app.chart.DateAxisFormatter
import app.chart.RangeAxisFormatter
import com.talteno.base.account.AccountManager
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.utils.DateUtils
import app.chart.SolidColor
import java.util.ArrayList

class TotalSportChart(color: Int, textColor: Int) : BarChartStyle(color, textColor) {
    private var provider: DateAxisFormatter = DateAxisFormatter()
    /**
     * The caller's list is mutated, since the dummy entry is added to it.
     */
    override fun updateChart(barChart: LwkBleBarChart, values: MutableList<BarEntry>, activity: Context) {
        // With no values the chart is left untouched and no dummy is added.
        if (values.isEmpty()) return
        val selectXValue = values.last().x
        // The dummy sits half the visible range past the last x, and integer division gives 7 / 2
        // = 3, so a last x of 20 adds an entry at 23 with y -5.
        values.add(BarEntry(selectXValue + getVisibleRange() / 2, -5f)); //新增一个负值  dummy
        // An existing first data set keeps its styling and only has its values swapped; both data
        // and chart are notified so bounds are recomputed.
        if (barChart.data != null && barChart.data!!.dataSetCount > 0) {
            val set1 = barChart.data!!.getDataSetByIndex(0) as BarDataSet
            set1.values = values
            barChart.data!!.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val set1 = BarDataSet(values, "总计")
            set1.setDrawValues(false)
            set1.isHighlightEnabled = false
            set1.color = Color.RED
            // Bars get a single solid fill built from the style colour.
            set1.fills = listOf(SolidColor(getColor(), getColor()) as Fill)
            val dataSets: MutableList<IBarDataSet> = ArrayList()
            dataSets.add(set1)
            val data = BarData(dataSets)
            data.setValueTextSize(10f)
            data.barWidth = getBarWidth()
            barChart.data = data
        }
        // Equal maximum and minimum pin the viewport to exactly seven x units, so zooming cannot
        // widen or narrow it.
        barChart.setVisibleXRangeMaximum(getVisibleRange().toFloat())
        barChart.setVisibleXRangeMinimum(getVisibleRange().toFloat())
        moveToLast(values, barChart)
        barChart.animateX(500)
    }

    override fun getLabelCount(): Int {
        // Whole days from the start of the registration day to now, plus one for today:
        // registering yesterday afternoon gives 1 + 1 = 2 labels.
        return ((System.currentTimeMillis() - DateUtils.getDayStartTimestamp(AccountManager.getRegisterTime())) / DateUtils.ONE_DAY_MILLIS + 1).toInt()
    }

    override fun getBarWidth(): Float {
        return BAR_WIDTH
    }

    override fun getVisibleRange(): Int {
        return VISIBLE_COUNT
    }

    override fun getMaxEntries(): Int {
        return 60
    }

    override val axisFormatter: RangeAxisFormatter get() {
        return provider
    }

    override fun refreshMarker(start: Long, end: Long, barChart: LwkBleBarChart) {
        provider.setRange(start, end)
    }

    /**
     * Logs a warning prefixed with this class's simple name and a comma.
     */
    fun log(msg: String) {
        LawkLogger.logWarn("${TotalSportChart::class.java.simpleName},$msg")
    }

    companion object {
        const val VISIBLE_COUNT = 7
        const val BAR_WIDTH = 0.4f
    }
}
