/*
 * Configures a monthly bar chart style with one label per month from account registration to now,
 * seven visible bars of width 0.4 and at most 12 entries. refreshMarker only passes the new range
 * to the month axis formatter that axisFormatter returns.
 */
package com.talteno.phone.view.customchart.blesportchart

import com.talteno.base.account.AccountManager
import com.talteno.phone.utils.DateUtils
import app.chart.BarChartStyle
import app.chart.MonthAxisFormatter
import app.chart.RangeAxisFormatter

class YearSportChart(color: Int, textColor: Int) : BarChartStyle(color, textColor) {
    private var provider: MonthAxisFormatter = MonthAxisFormatter()

    override fun getLabelCount(): Int {
        // Month difference plus one, so a registration this month still yields one label; a
        // difference of 11 gives 12.
        return DateUtils.getMonthDifference(
            AccountManager.getRegisterTime(),
            System.currentTimeMillis()
        ) + 1
    }

    override fun getBarWidth(): Float {
        return BAR_WIDTH
    }

    override fun getVisibleRange(): Int {
        return VISIBLE_COUNT
    }

    override fun getMaxEntries(): Int {
        return 12
    }

    override val axisFormatter: RangeAxisFormatter get() {
        return provider
    }

    override fun refreshMarker(start: Long, end: Long, barChart: LwkBleBarChart) {
        provider.setRange(start, end)
    }

    companion object {
        const val VISIBLE_COUNT = 7
        const val BAR_WIDTH = 0.4f
    }
}
