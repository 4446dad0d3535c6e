/*
 * A bar chart that pages through time ranges in response to quick horizontal swipes, keeping
 * visited pages in two stacks. loadData turns SportsChartData into bar entries placed by their
 * start time, draws them, and makes them the current page. Whenever a page is shown through
 * renderEntries, the page it replaces is pushed onto rightStack. A rightward swipe pops leftStack,
 * or asks outLoadMoreListener for more data when leftStack is empty. A leftward swipe pops
 * rightStack, pushing the current page onto leftStack.
 */
package com.talteno.phone.view.customchart.blestepchart

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import app.chart.BarChartStyle
import app.chart.DistanceMarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.listener.ChartTouchListener
import com.talteno.base.account.AccountManager
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.model.response.SportsChartData
import com.talteno.phone.view.customchart.blesportchart.LwkBleBarChart
import java.util.Deque
import java.util.LinkedList

class LwkBleStepBarChart : LwkBleBarChart {
    /**
     * Start and end time and x of the last gesture, compared in onChartGestureEnd to detect a
     * swipe.
     */
    private var touchStartTime: Long = 0
    private var touchEndTime: Long = 0
    private var touchStartX: Float = 0f
    private var touchEndX: Float = 0f

    /**
     * Each stack holds pages in the order they were left, so popping returns the most recently
     * left page on that side.
     */
    var leftStack: Deque<ChartPageData> = LinkedList<ChartPageData>()
    var rightStack: Deque<ChartPageData> = LinkedList<ChartPageData>()
    var currentPageData: ChartPageData? = null


    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    private fun logMessage(s: String) {
        LawkLogger.logWarn("${"LwkHeartRateBarChart"},$s")
    }

    /**
     * Pushes the outgoing current page before drawing; callers must assign currentPageData
     * afterwards, or the new page would be pushed instead.
     */
    private fun renderEntries(entries: MutableList<BarEntry>) {
        currentPageData?.let { rightStack.push(it) }
        mChartStyle.updateChart(this, entries, context)
        logMessage("updateData>>loadedCount = ${loadedCount},loadMoreX=${loadMoreX}")
    }

    /**
     * pop() throws on an empty deque, so this is only called after rightStack has been checked.
     */
    private fun moveToNextPage() {
        leftStack.push(currentPageData)
        val pop = rightStack.pop()
        // The marker range is refreshed before updateChart, so moveToLast and the markers work
        // with this page's range.
        mChartStyle.refreshMarker(pop.startTime, pop.endTime, this)
        mChartStyle.updateChart(this, pop.barEntries, context)
        currentPageData = pop
    }

    private fun moveToPreviousPage() {
        val pop = leftStack.pop()
        mChartStyle.refreshMarker(pop.startTime, pop.endTime, this)
        renderEntries(pop.barEntries)
        currentPageData = pop
    }

    /**
     * Dropping the cached pages as well means paging after a clear starts from the next loaded
     * page.
     */
    override fun clear() {
        super.clear()
        leftStack.clear()
        rightStack.clear()
        currentPageData = null
    }

    /**
     * Start time and x are kept for the swipe test in onChartGestureEnd; a null event keeps the
     * previous x.
     */
    override fun onChartGestureStart(motionEvent: MotionEvent?, lastAction: ChartTouchListener.ChartGesture?) {
        touchStartTime = System.currentTimeMillis()

        motionEvent?.let {
            touchStartX = it.x
        }
    }

    override fun onChartGestureEnd(motionEvent: MotionEvent?, lastAction: ChartTouchListener.ChartGesture) {
        touchEndTime = System.currentTimeMillis()

        motionEvent?.let {
            touchEndX = it.x
        }

        // A quick horizontal swipe pages through the cached pages, or asks for more data when none is left
        if (touchEndTime - touchStartTime < 260 && touchEndX - touchStartX > 200) {
            // Example: x going from 100 to 350 within 200 ms moves 250 px right, so the previous
            // page is shown, or more data is requested when no cached page is left.
            if (!leftStack.isEmpty()) {
                moveToPreviousPage()
            } else if (!loading) {
                outLoadMoreListener?.onLoadMore()
            }

        } else if (touchEndTime - touchStartTime < 260 && touchStartX - touchEndX > 200) {
            if (!rightStack.isEmpty()) {
                moveToNextPage()
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The x-axis marker is drawn after the chart, so it appears on top, at the right edge of
        // the content area.
        if (marker is DistanceMarkerView) {
            val mxMarkerView = (marker as DistanceMarkerView).mXMarkerView
            mxMarkerView?.draw(canvas, contentRect.right.toFloat(), 0.0f)
        }
    }


    /**
     * Fills the chart with zero bars before any data arrives; the stacks and current page are left
     * unchanged.
     */
    override fun setStyle(chartStyle: BarChartStyle) {
        mChartStyle = chartStyle
        val barCount = mChartStyle.getLabelCount()
        mChartStyle.styleChart(this, context)
        val initEntries: MutableList<BarEntry> = ArrayList(barCount)
        // The range is inclusive: with 24 labels this creates 25 entries at x 0 to 24.
        for (i in 0..barCount) {
            initEntries.add(BarEntry(i.toFloat(), 0.0f))
        }
        mChartStyle.updateChart(this, initEntries, context)

    }


    fun loadData(startTime: Long, endTime: Long, sportsListModel: List<SportsChartData>?) {
        // The marker range is set first, so the formatter holds this page's range before the chart
        // is redrawn.
        mChartStyle.refreshMarker(startTime, endTime, this)

        val entries = ArrayList<BarEntry>()
        val barCount = mChartStyle.getLabelCount()
        logMessage("updateData>>barCount=${barCount}")
        for (i in 0..barCount) {
            entries.add(BarEntry(i.toFloat(), 0.0f))
        }

        sportsListModel?.apply {
            if (isNotEmpty()) {
                for (chartData in sportsListModel) {
                    chartData.xStartTime?.apply {
                        // Only items that start between the account base time and now are placed;
                        // the others keep their bar at zero.
                        if (AccountManager.getBaseTime() <= this
                            && this <= System.currentTimeMillis()
                        ) {
                            // The position is counted from the base time and truncated to an
                            // index, so 3.7 lands on bar 3; an item with the same index as an
                            // earlier one overwrites it.
                            val dayPosition: Float =
                                mChartStyle.axisFormatter.daysBetween(AccountManager.getBaseTime(), this)
                            // return@apply leaves only the xStartTime lambda, so an item past the
                            // last bar is skipped and the loop goes on: with 25 entries, 25.3 is
                            // skipped while 24.5 is kept as bar 24.
                            if (dayPosition > (entries.size - 1)) {
                                return@apply
                            }
                            entries[dayPosition.toInt()].setY(chartData.yMaxValue!!)
                            entries[dayPosition.toInt()].setData(chartData)
                        }
                    }
                }
            }
        }

        mChartStyle.styleChart(this, context)
        // Rendering before the assignment below puts the previous page on rightStack.
        renderEntries(entries)
        currentPageData = ChartPageData(startTime, endTime, entries)
    }


}
