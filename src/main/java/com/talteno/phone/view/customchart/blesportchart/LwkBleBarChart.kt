/*
 * Extends the MPAndroidChart bar chart with rounded bars, optional dashed grid lines and a
 * load-more trigger for lower x values. The chart registers itself as its own selection and
 * gesture listener, then forwards each event to outer listeners kept in separate fields. setStyle
 * must run first to build the zero-height entries. updateData then fills those entries and moves
 * the load-more threshold. A drag that ends to the right of where it started arms loading. The
 * next translation whose lowest visible x falls below loadMoreX then fires onLoadMore once.
 */
package com.talteno.phone.view.customchart.blesportchart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import app.chart.BarChartStyle
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.talteno.base.account.AccountManager
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources
import com.talteno.phone.data.model.response.SportsChartData

open class LwkBleBarChart : BarChart, OnChartValueSelectedListener, OnChartGestureListener {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Outer listener that is told about each selection after this chart handles it, because the
     * library slot always holds this chart.
     */
    private var mValueSelectedListener: OnChartValueSelectedListener? = null
    /**
     * When the lowest visible x drops below this value, an armed chart requests more data;
     * updateData recomputes it and clear resets it to 0.
     */
    var loadMoreX: Float = 0f
    var customDrawGridLines = false
    /**
     * Running total of getMaxEntries, added on every updateData call.
     */
    var loadedCount: Int = 0
    private var outChartGestureListener: OnChartGestureListener? = null
    var outLoadMoreListener: LoadMoreListener? = null
    /**
     * Armed only in onChartGestureEnd, and disarmed at each gesture start and once onLoadMore
     * fires, so one drag yields at most one request.
     */
    private var mIsCanLoad: Boolean = false

    //load more flag ,avoid repeat
    var loading: Boolean = false
    private var leftScroll: Boolean = false
    private var scrollStartX: Float = 0f
    private var scrollEndX: Float = 0f

    interface LoadMoreListener {
        fun onLoadMore()
    }

    var mChartStyle: BarChartStyle = BleBarChartStyle(
        Color.parseColor("#1A1A1A"),
        Color.parseColor("#1A1A1A")
    )

    /**
     * draw grid line
     */
    private fun drawGridLines(canvas: Canvas) {
        val contentRect: RectF = mViewPortHandler.contentRect

        val nCount: Int = 4
        // Splits the whole canvas height into 4.5 slots. A 900 px canvas gives 200 px spacing,
        // with lines at the content bottom and 200, 400 and 600 px above it.
        val nSpaceHeight: Float = (canvas.height / (nCount + 0.5f))


        val paint: Paint = Paint()
        paint.reset()
        paint.isAntiAlias = true
        paint.color = context.resources.getColor(AppResources.ColorRes.chartGridLine)
        paint.strokeWidth = 1f
        paint.style = Paint.Style.STROKE
        paint.pathEffect = DashPathEffect(floatArrayOf(5f, 6f), 0f)

        val path: Path = Path()

        for (i in 1..<nCount + 1) {
            path.reset()

            val nHeight: Float = (i - 1) * nSpaceHeight
            path.moveTo(
                contentRect.left,
                contentRect.bottom - nHeight
            )
            path.lineTo(
                contentRect.right,
                contentRect.bottom - nHeight
            )
            path.close()

            canvas.drawPath(path, paint)
        }
    }

    private fun logMessage(message: String) {
        LawkLogger.logWarn("LwkBarChart,$message")
    }

    override fun clear() {
        loadedCount = 0
        // Resetting both lets the next updateData count pages from zero again.
        loadMoreX = 0f
        super.clear()
    }

    override fun init() {
        super.init()
        mRenderer = RoundedBarRenderer(
            this,
            mAnimator,
            mViewPortHandler
        )
        // Calls the super setters directly, because this class's overrides only store outer
        // listeners.
        super.setOnChartValueSelectedListener(this)
        super.setOnChartGestureListener(this)
    }


    override fun onChartGestureStart(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture?
    ) {
        me?.let { scrollStartX = it.x }
        outChartGestureListener?.onChartGestureStart(me, lastPerformedGesture)
        mIsCanLoad = false
        leftScroll = false
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        logMessage("onValueSelected,${e?.y}")
        e?.let {
            // Scrolls the viewport to the selected entry's x over 500 ms before the outer listener
            // is told.
            moveViewToAnimated(
                /* xValue = */ it.x,
                /* yValue = */ 0f,
                /* axis = */ YAxis.AxisDependency.LEFT,
                /* duration = */ 500L
            )
        }
        mValueSelectedListener?.onValueSelected(e, h)
    }

    override fun onChartFling(
        me1: MotionEvent?,
        me2: MotionEvent?,
        velocityX: Float,
        velocityY: Float
    ) {
        outChartGestureListener?.onChartFling(me1, me2, velocityX, velocityY)
    }

    override fun onChartLongPressed(me: MotionEvent?) {
        outChartGestureListener?.onChartLongPressed(me)
    }

    override fun onNothingSelected() {
        logMessage("onNothingSelected")
        mValueSelectedListener?.onNothingSelected()
    }

    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {
        outChartGestureListener?.onChartTranslate(me, dX, dY)
        if (mIsCanLoad) {
            // Both sides are truncated to Int. With loadMoreX 335, a lowest visible x of 334.9
            // triggers the load but 335.4 does not.
            if (lowestVisibleX.toInt() < loadMoreX.toInt()) {
                mIsCanLoad = false
                outLoadMoreListener?.onLoadMore()
            }
        }
    }

    override fun onChartGestureEnd(
        me: MotionEvent?,
        lastPerformedGesture: ChartTouchListener.ChartGesture
    ) {
        me?.let { scrollEndX = it.x }
        // True only when the finger ended right of its start. A coordinate of exactly 0 counts as
        // missing, and a null event keeps the previous gesture's value.
        leftScroll = scrollEndX != 0f && scrollStartX != 0f && scrollEndX > scrollStartX
        outChartGestureListener?.onChartGestureEnd(me, lastPerformedGesture)
        if (loading) return
        // Only a drag can arm loading; other gesture types leave it disarmed.
        if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
            //can load
            if (leftScroll) {
                mIsCanLoad = true
            }
        }
    }

    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {
        outChartGestureListener?.onChartScale(me, scaleX, scaleY)
    }

    override fun onChartSingleTapped(me: MotionEvent?) {
        outChartGestureListener?.onChartSingleTapped(me)
    }

    override fun onChartDoubleTapped(me: MotionEvent?) {
        outChartGestureListener?.onChartDoubleTapped(me)
    }

    override fun onDraw(canvas: Canvas) {
        // Grid lines are painted before super.onDraw, so the chart content lands on top of them.
        if (customDrawGridLines) {
            drawGridLines(canvas)
        }
        super.onDraw(canvas)
    }

    //listener reset
    fun clearListeners() {
        mValueSelectedListener = null
        outLoadMoreListener = null
    }


    open fun updateData(currentList: List<SportsChartData>?) {
        if (!currentList.isNullOrEmpty()) {
            // Only the first data set is updated. Without the entries built by setStyle the list
            // is ignored, but the counters below still advance.
            val entries = data?.getDataSetByIndex(0)
            if (entries != null) {
                for (chartData in currentList) {
                    //check data time range
                    if (AccountManager.getBaseTime() <= chartData.xEndTime &&
                        chartData.xStartTime <= System.currentTimeMillis()
                    ) {

                    } else {
                        continue
                    }
                    // The value returned by daysBetween selects the entry slot, and results
                    // outside 0..entryCount-1 are skipped.
                    val index = mChartStyle.axisFormatter.daysBetween(
                        AccountManager.getBaseTime(),
                        chartData.xStartTime
                    )
                    if (index < 0 || index > entries.entryCount - 1) continue
                    val entry = entries.getEntryForIndex(index.toInt())
                    entry.y = chartData.yMaxValue
                    entry.setData(chartData)
                }
                data!!.notifyDataChanged()
                notifyDataSetChanged()
                // Re-applies existing highlights with the listener call enabled, so
                // onValueSelected runs again and animates to each one.
                highlighted?.let {
                    for (highLight in it) {
                        highlightValue(highLight, true)
                    }
                }
            }

        }
        // Advances even when the list is null or empty.
        loadedCount += mChartStyle.getMaxEntries()
        //calculate load more position index
        loadMoreX = (mChartStyle.getLabelCount() - (loadedCount)).toFloat()
        logMessage("updateData>>loadedCount = $loadedCount,loadMoreX=$loadMoreX,barCount=${mChartStyle.getLabelCount()}")
    }


    fun setLoadMoreListener(listener: LoadMoreListener) {
        this.outLoadMoreListener = listener
    }

    override fun setOnChartGestureListener(l: OnChartGestureListener?) {
        this.outChartGestureListener = l
    }

    override fun setOnChartValueSelectedListener(l: OnChartValueSelectedListener?) {
        mValueSelectedListener = l
    }


    open fun setStyle(chartStyle: BarChartStyle) {
        this.mChartStyle = chartStyle
        // The range 0..totalEntry is inclusive, so a label count of 7 gives eight zero-height
        // entries at x 0 through 7.
        val initEntries = chartStyle.getLabelCount()
            .let { totalEntry -> ArrayList<BarEntry>(totalEntry).also { entries -> for (index in 0..totalEntry) entries.add(BarEntry(index.toFloat(), 0f)) } }
        chartStyle.styleChart(this, context)
        chartStyle.updateChart(this, initEntries, context)
        // Scrolls so the highest-x entry is in view first.
        moveViewTo(initEntries.last().x, 0f, YAxis.AxisDependency.LEFT)
    }

}
