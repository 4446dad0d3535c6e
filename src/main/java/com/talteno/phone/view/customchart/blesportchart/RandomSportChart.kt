/*
 * Configures a yearly bar chart style with one label per year from registration to now, five
 * visible bars of width 0.4, at most 10 entries, and a year axis formatter whose range is set on
 * each marker refresh. A private helper can fill the chart with random heights through the
 * inherited updateChart.
 */
package com.talteno.phone.view.customchart.blesportchart

import android.app.Activity
import com.github.mikephil.charting.data.BarEntry
import com.talteno.base.account.AccountManager
import com.talteno.phone.utils.DateUtils
import app.chart.BarChartStyle
import app.chart.RangeAxisFormatter
import app.chart.YearAxisFormatter
import java.util.ArrayList

class RandomSportChart(color: Int, textColor: Int) : BarChartStyle(color, textColor) {
    private var provider: YearAxisFormatter = YearAxisFormatter()
    /**
     * Builds cout entries at x = 1..cout, each with a random height, and passes them all to
     * updateChart in one call.
     */
    private fun addRandomBars(cout: Int, max: Float, barChart: LwkBleBarChart, activity: Activity) {
        val values = ArrayList<BarEntry>()
        for (i in 1..cout) {
            // Math.random() is in [0, 1), so heights fall in [0, max + 1): with max 10 a bar can
            // reach just under 11.
            val value = (Math.random() * (max + 1)).toFloat()
            if (Math.random() * 100 < 25) {
                values.add(BarEntry(i.toFloat(), value))
            } else {
                values.add(BarEntry(i.toFloat(), value))
            }
        }
        updateChart(barChart, values, activity);
    }

    override fun getLabelCount(): Int {
        // Year difference plus one, so a registration in the current year still yields one label.
        return DateUtils.getYearsBetween(AccountManager.getRegisterTime(), System.currentTimeMillis()) + 1
    }

    override fun getBarWidth(): Float {
        return BAR_WIDTH
    }

    override fun getVisibleRange(): Int {
        return VISIBLE_COUNT
    }

    override fun getMaxEntries(): Int {
        return 10
    }

    override val axisFormatter: RangeAxisFormatter get() {
        return provider
    }

    override fun refreshMarker(start: Long, end: Long, barChart: LwkBleBarChart) {
        provider.setRange(start, end)
    }

    companion object {
        const val VISIBLE_COUNT = 5
        const val BAR_WIDTH = 0.4f
    }
}
