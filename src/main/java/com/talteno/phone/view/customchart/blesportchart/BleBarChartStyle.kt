package com.talteno.phone.view.customchart.blesportchart

import app.chart.BarChartStyle
import app.chart.DateAxisFormatter
import app.chart.RangeAxisFormatter
import com.talteno.base.account.AccountManager
import com.talteno.phone.utils.DateUtils

/**
 * LwkBleBarChart's style until another is set: one bar per day since the account's start, 7 shown
 * at a time.
 */
class BleBarChartStyle(color: Int, textColor: Int) : BarChartStyle(color, textColor) {
    private val provider = DateAxisFormatter()

    override val axisFormatter: RangeAxisFormatter
        get() = provider

    override fun getLabelCount(): Int {
        // Whole days from the start of the first day to now, plus that day itself.
        val firstDay = DateUtils.getDayStartTimestamp(AccountManager.getStartTimestamp())
        return ((System.currentTimeMillis() - firstDay) / DAY_MILLIS + 1).toInt()
    }

    override fun getBarWidth(): Float = BAR_WIDTH

    override fun getVisibleRange(): Int = VISIBLE_COUNT

    override fun getMaxEntries(): Int = MAX_ENTRIES

    override fun refreshMarker(start: Long, end: Long, barChart: LwkBleBarChart) {
        provider.setRange(start, end)
        super.refreshMarker(start, end, barChart)
    }

    companion object {
        const val VISIBLE_COUNT = 7
        const val MAX_ENTRIES = 30
        const val BAR_WIDTH = 0.5f
        private const val DAY_MILLIS = 24L * 60L * 60L * 1000L
    }
}
