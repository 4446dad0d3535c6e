/*
 * Sets up a bar chart with a tinted value marker, fills it with entries plus a trailing
 * placeholder bar, then highlights the newest real bar. Subclasses supply the axis formatter,
 * visible range and bar width. styleChart runs first so the axes and marker exist; updateChart
 * then loads data and ends in moveToLast. One axisFormatter instance feeds both the x-axis labels
 * and the x marker, and color tints both the marker background and the bar fill.
 */
package app.chart

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.utils.Fill
import com.talteno.base.utils.DisplayUtils
import com.talteno.phone.AppResources
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart

abstract class BarChartStyle(
    private val color: Int,
    private val textColor: Int
) {


    // The last entry is the placeholder appended in updateChart, so highlight the one before it;
    // selecting it scrolls the chart there
    open fun moveToLast(
        values: MutableList<BarEntry>,
        barChart: LwkBleBarChart
    ) {
        // This needs at least two entries; updateChart guarantees that by appending the
        // placeholder before calling.
        barChart.highlightValue(values[values.lastIndex - 1].getX(), 0)
    }

    abstract val axisFormatter: RangeAxisFormatter

    abstract fun getVisibleRange(): Int

    abstract fun getLabelCount(): Int

    abstract fun getBarWidth(): Float

    abstract fun getMaxEntries(): Int

    // 柱形图-日历系列图表
    @SuppressLint("UseCompatLoadingForDrawables")
    open fun styleChart(
        barChart: LwkBleBarChart, context: Context
    ) {
        barChart.setDrawBarShadow(false)
        barChart.setDrawValueAboveBar(true)
        barChart.getLegend().setEnabled(false)
        barChart.getDescription().setEnabled(false)

        barChart.setPinchZoom(true)
        // 背景线
        barChart.setDrawGridBackground(false)
        val xAxis = barChart.getXAxis()
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM)
        xAxis.setDrawGridLines(false)
        xAxis.setGranularity(1f)
        // The label count and the maximum label count both equal the visible range, so at
        // granularity 1 each visible slot can get one label.
        xAxis.setLabelCount(getVisibleRange())
        xAxis.setAxisMaxLabels(getVisibleRange())
        xAxis.setTextColor(
            ContextCompat.getColor(
                context,
                AppResources.ColorRes.chart_axis_text
            )
        )
        xAxis.setTextSize(8f)
        xAxis.setValueFormatter(axisFormatter)
        xAxis.setDrawAxisLine(false)
        // Starting at 0.5 leaves half a slot of space left of a bar at x = 1, which is the x that
        // DateAxisFormatter maps to the start day.
        xAxis.setAxisMinimum(0.5f)

        val leftAxis = barChart.getAxisLeft()
        leftAxis.setDrawAxisLine(false)
        leftAxis.setDrawGridLines(true)
        leftAxis.setDrawLabels(false)
        leftAxis.setTextColor(
            ContextCompat.getColor(
                context,
                AppResources.ColorRes.chart_axis_text
            )
        )
        leftAxis.setAxisMinimum(0f)
        leftAxis.enableGridDashedLine(5.0f, 5.0f, 0.0f)
        leftAxis.setLabelCount(4, true)

        val rightAxis = barChart.getAxisRight()
        rightAxis.setEnabled(false)
        val markerView = DistanceMarkerView(
            context, AppResources.LayoutIds.view_distance_marker
        )
        markerView.setTextColor(textColor)
        val drawable = markerView.getChildAt(0).getBackground()
        // mutate() gives this view its own drawable state, so the recolor does not reach other
        // views sharing the background resource. The cast fails if the first child's background is
        // not a GradientDrawable.
        val shapeDrawable = (drawable as GradientDrawable).mutate() as GradientDrawable
        shapeDrawable.setColor(color)
        markerView.getChildAt(0).setBackground(shapeDrawable)
        val xMarkerView = XAxisMarkerView(
            context, axisFormatter
        )
        markerView.setXMarkerView(xMarkerView)
        markerView.setChartView(barChart)
        xMarkerView.setChartView(barChart)
        barChart.setMarker(markerView)
        barChart.setDragEnabled(true)
        barChart.setTouchEnabled(true)
        barChart.setScaleEnabled(false)
        barChart.setDoubleTapToZoomEnabled(false)
        // Later calls win: pinch zoom, enabled above, ends disabled, and with scaling and
        // double-tap zoom off, dragging is the only way to move the view.
        barChart.setPinchZoom(false)
        barChart.setAutoScaleMinMaxEnabled(true)
        barChart.setDefaultFocusHighlightEnabled(true)
        barChart.setDrawValueAboveBar(true)
        barChart.setExtraOffsets(
            0f,
            DisplayUtils.dpToPx(
                barChart.getContext(),
                20f
            ).toFloat(), 0f, 0f
        )
        barChart.invalidate()
    }

    /**
     * start and end are ignored; this only asks the x marker held by a DistanceMarkerView to
     * refresh with no entry and no highlight.
     */
    open fun refreshMarker(start: Long, end: Long, barChart: LwkBleBarChart) {
        val marker = barChart.getMarker()
        if (marker is DistanceMarkerView) {
            val mxMarker = marker.mXMarkerView
            mxMarker?.refreshContent(null, null)
        }
    }

    open fun updateChart(
        barChart: LwkBleBarChart,
        values: MutableList<BarEntry>,
        activity: Context
    ) {
        if (values.isEmpty()) {
            return
        }
        val lastEntry = values.last()
        // Appends a placeholder to the caller's list half the visible range past the last bar, at
        // -5, below the left axis minimum of 0. Integer division applies: with range 7, 7 / 2 = 3,
        // so a last x of 30 adds an entry at 33. Each call appends again.
        values.add(BarEntry(lastEntry.getX() + getVisibleRange() / 2, -5f))
        // Reuses the first existing data set and only swaps its values, so the fill, colors and
        // bar width set at creation stay unchanged.
        if ((barChart.getData() != null) && (barChart.getData()!!.getDataSetCount() > 0)) {
            val set = barChart.getData()!!
                .getDataSetByIndex(0) as BarDataSet
            set.setValues(values)
            barChart.getData()!!.notifyDataChanged()
            barChart.notifyDataSetChanged()
        } else {
            val data = BarDataSet(values, "总计")
            data.setDrawIcons(false)
            data.setDrawValues(false)
            data.setValueTextColor(color)
            val itemColor = color
            val gradientColors =
                ArrayList<Fill>()
            gradientColors.add(SolidColor(itemColor, itemColor))
            data.setFills(gradientColors)
            val dataSets =
                ArrayList<com.github.mikephil.charting.interfaces.datasets.IBarDataSet>()

            dataSets.add(data)
            val mData = BarData(dataSets)
            mData.setValueTextSize(10f)
            mData.setBarWidth(getBarWidth())
            barChart.setData(mData)
        }
        // Equal minimum and maximum fix the window at exactly that many x units; the rest is
        // reached by dragging.
        barChart.setVisibleXRangeMaximum(getVisibleRange().toFloat())
        barChart.setVisibleXRangeMinimum(getVisibleRange().toFloat())
        moveToLast(values, barChart)
        barChart.animateY(500)
    }


    fun getColor(): Int {
        return color
    }

    fun getTextColor(): Int {
        return textColor
    }
}
