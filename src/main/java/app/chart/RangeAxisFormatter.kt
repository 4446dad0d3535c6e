/*
 * Base for axis formatters that also hold a min and max range as Long values. It adds entry
 * formatting, day counting and a decimals count on top of the library's axis-value formatting.
 */
package app.chart

import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.IAxisValueFormatter

abstract class RangeAxisFormatter: IAxisValueFormatter {
    private var minValue = 0L
    private var maxValue = 0L

    fun setRange(min: Long, max: Long) {
        this.minValue = min
        this.maxValue = max
    }

    fun setMinValue(min: Long) {
        this.minValue = min
    }

    fun setMaxValue(max: Long) {
        this.maxValue = max
    }

    fun getMaxValue(): Long {
        return maxValue
    }

    fun getMinValue(): Long {
        return minValue
    }

    public abstract fun formatEntry(
        entry: Entry?,
        axis: AxisBase?
    ): String?

    open fun formatEntryLabel(e: Entry, axis: AxisBase?): String? {
        // Subclasses that give no label keep this null.
        return null
    }

    public abstract fun daysBetween(start: Long, end: Long): Float

    public abstract fun getDecimals(): Int

}
