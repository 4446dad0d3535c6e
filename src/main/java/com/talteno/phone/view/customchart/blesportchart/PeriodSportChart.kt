/*
 * Configures a weekly bar chart style with one x label per week from account registration to now,
 * five visible bars of width 0.4 and at most 26 entries. refreshMarker only passes the new time
 * range to the week axis formatter, which the axisFormatter getter returns, and leaves the chart
 * itself untouched.
 */
package com.talteno.phone.view.customchart.blesportchart

import com.talteno.base.account.AccountManager
import com.talteno.phone.utils.DateUtils
import app.chart.BarChartStyle
import app.chart.RangeAxisFormatter
import app.chart.WeekAxisFormatter

class PeriodSportChart(color: Int, textColor: Int) : BarChartStyle(color, textColor) {
    private var provider: WeekAxisFormatter = WeekAxisFormatter()
    override fun getLabelCount(): Int {
        // Adds one to the week difference so the current week also gets a label: a difference of 3
        // weeks gives 4 labels.
        return DateUtils.getWeeksBetween(AccountManager.getRegisterTime(), System.currentTimeMillis()) + 1
    }

    override fun getBarWidth(): Float {
        return BAR_WIDTH
    }

    override fun getVisibleRange(): Int {
        return VISIBLE_COUNT
    }

    override fun getMaxEntries(): Int {
        return 26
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
