/*
 * Replaces MPAndroidChart's bar drawing so bars and highlights are painted as rounded rectangles
 * sharing one corner radius. drawDataSet optionally paints full-height shadow columns, then feeds
 * the data set into its bar buffer, converts the values to pixels and walks the buffer four floats
 * per bar. It skips bars left of the viewport and stops at the first bar past the right edge. Each
 * bar goes through the data set's fill when fills exist, otherwise through a rounded path, with an
 * optional rounded border. drawHighlighted builds its shape in the base class's mBarRect.
 */
package com.talteno.phone.view.customchart.blesportchart

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.utils.Fill
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.Utils
import com.github.mikephil.charting.utils.ViewPortHandler

class RoundedBarRenderer(dataProvider: BarDataProvider?, animator: ChartAnimator?, viewPortHandler: ViewPortHandler?) :
    BarChartRenderer(dataProvider, animator, viewPortHandler) {
    /**
     * Scratch rectangle reused for every shadow column, so the shadow loop allocates no RectF per
     * bar.
     */
    private val barRect = RectF()
    /**
     * Paints each highlighted bar as an opaque rounded rectangle in the data set's highlight
     * colour, then paints that entry's fill over it when fills exist.
     */
    override fun drawHighlighted(c: Canvas, indices: Array<Highlight>) {
        val barData = mChart.barData
        for (high in indices) {
            val set = barData.getDataSetByIndex(high.dataSetIndex)
            if (set == null || !set.isHighlightEnabled) continue
            // Highlights with negative y are skipped, so bars below zero never show a highlight.
            if (high.y < 0) continue
            val e = set.getEntryForXValue(high.x, high.y)
            if (!isInBoundsX(e, set)) continue
            val trans: Transformer = mChart.getTransformer(set.axisDependency)
            mHighlightPaint.style = Paint.Style.FILL
            mHighlightPaint.isAntiAlias = true
            mHighlightPaint.color = set.highLightColor
            mHighlightPaint.alpha = 255

            // set outline bounds for highlight
            val y1: Float
            val y2: Float
            // A stacked entry spans either the whole bar, from its positive sum down to minus its
            // negative sum, when full-bar highlighting is on, or only the selected segment's
            // range; a plain entry spans from its y down to zero.
            if (high.stackIndex >= 0 && e.isStacked) {
                if (mChart.isHighlightFullBarEnabled) {
                    y1 = e.positiveSum
                    y2 = -e.negativeSum
                } else {
                    val range = e.ranges[high.stackIndex]

                    y1 = range.from
                    y2 = range.to
                }
            } else {
                y1 = e.y
                y2 = 0f
            }
            // Half the bar width on each side of e.x plus the y span are converted to pixels in
            // mBarRect, which the path below is built from.
            prepareBarHighlight(e.x, y1, y2, barData.barWidth / 2f, trans)
            setHighlightDrawPos(high, mBarRect)
            val path = Path()
            // Eight equal radii round all four corners, on both axes, by cornerRadius.
            path.addRoundRect(
                mBarRect,
                floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                Path.Direction.CCW
            )
            c.drawPath(path, mHighlightPaint)

            // When the dataset has fills, the fill for this entry is then painted over mBarRect,
            // bottom to top, with the highlight paint.
            if (set.fills != null && set.fills.isNotEmpty()) {
                val fill: Fill = set.getFill(set.getEntryIndex(e))
                fill.fillRect(
                    c,
                    mHighlightPaint,
                    mBarRect.left,
                    mBarRect.top,
                    mBarRect.right,
                    mBarRect.bottom,
                    Fill.Direction.UP
                )
            }
        }
    }

    /**
     * Draws one data set: shadows first, then the bars from the buffer, each with an optional
     * border.
     */
    override fun drawDataSet(c: Canvas, dataSet: IBarDataSet, index: Int) {
        c.drawColor(Color.parseColor("#00000000")) //设置为透明色
        val trans: Transformer = mChart.getTransformer(dataSet.axisDependency)
        mBarBorderPaint.color = dataSet.barBorderColor
        mBarBorderPaint.strokeWidth = Utils.convertDpToPixel(dataSet.barBorderWidth)
        // Borders are drawn only for a positive width, which is converted from dp to pixels just
        // above.
        val drawBorder = dataSet.barBorderWidth > 0f
        val phaseX: Float = mAnimator.phaseX
        val phaseY: Float = mAnimator.phaseY

        // draw the bar shadow before the values
        if (mChart.isDrawBarShadowEnabled) {
            mShadowPaint.color = dataSet.barShadowColor
            val barData = mChart.barData
            val barWidth = barData.barWidth
            val barWidthHalf = barWidth / 2.0f
            var x: Float
            var i = 0
            // Only entries revealed by the X animation get a shadow: with 10 entries and phaseX
            // 0.35, ceil(3.5) = 4, capped at entryCount.
            val count = Math.ceil((dataSet.entryCount.toFloat() * phaseX).toDouble()).toInt().coerceAtMost(dataSet.entryCount)
            while (i < count) {
                val e = dataSet.getEntryForIndex(i)
                x = e.x
                barRect.left = x - barWidthHalf
                barRect.right = x + barWidthHalf
                trans.rectValueToPixel(barRect)
                // Columns ending left of the content area are skipped, and the first column
                // starting past the right edge ends the loop.
                if (!mViewPortHandler.isInBoundsLeft(barRect.right)) {
                    i++
                    continue
                }
                if (!mViewPortHandler.isInBoundsRight(barRect.left)) break
                // Shadows span the full content height whatever the entry value.
                barRect.top = mViewPortHandler.contentTop()
                barRect.bottom = mViewPortHandler.contentBottom()
                c.drawRect(barRect, mShadowPaint)
                i++
            }
        }

        // initialize the buffer
        val buffer = mBarBuffers[index]
        // The buffer applies the animation phases, inversion and bar width while feeding, giving
        // left, top, right and bottom per bar in value space; pointValuesToPixel then maps them to
        // pixels in place.
        buffer.setPhases(phaseX, phaseY)
        buffer.setDataSet(index)
        buffer.setInverted(mChart.isInverted(dataSet.axisDependency))
        buffer.setBarWidth(mChart.barData.barWidth)
        buffer.feed(dataSet)
        trans.pointValuesToPixel(buffer.buffer)
        // With one colour the paint is set once, at alpha 153 of 255 (60%); with several, each bar
        // takes dataSet.getColor(j / 4), alpha included.
        val isSingleColor = dataSet.colors.size == 1
        // Here a shadow means the data set has fills; those bars are painted through Fill.fillRect
        // instead of the rounded path.
        val drawShadow = dataSet.fills != null && dataSet.fills.isNotEmpty()
        val isInverted = mChart.isInverted(dataSet.axisDependency)
        mRenderPaint.isAntiAlias = true
        if (isSingleColor) {
            mRenderPaint.color = dataSet.color
            mRenderPaint.alpha = 153
        }

        //画データ本身の棒グラフ
        var j = 0
        while (j < buffer.size()) {
            // j steps over groups of four floats, so j / 4 is the entry index: j = 8 is the third
            // bar, with left at buffer[8] and right at buffer[10].
            if (!mViewPortHandler.isInBoundsLeft(buffer.buffer[j + 2])) {
                j += 4
                continue
            }
            if (!mViewPortHandler.isInBoundsRight(buffer.buffer[j])) break
            if (!isSingleColor) {
                mRenderPaint.color = dataSet.getColor(j / 4)
            }
            if (drawShadow) {
                // The fill grows downward on an inverted axis and upward otherwise, over the bar's
                // pixel rectangle.
                dataSet.getFill(j / 4)
                    .fillRect(c, mRenderPaint, buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3], if (isInverted) Fill.Direction.DOWN else Fill.Direction.UP)
            }else{
                val bounds = RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3])
                val path = Path()
                path.addRoundRect(bounds, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                    Path.Direction.CCW)
                c.drawPath(path, mRenderPaint)
            }
            // The border reuses the same rounded outline, stroked with mBarBorderPaint.
            if (drawBorder) {
                val bounds = RectF(buffer.buffer[j], buffer.buffer[j + 1], buffer.buffer[j + 2], buffer.buffer[j + 3])
                val path = Path()
                path.addRoundRect(bounds, floatArrayOf(cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius),
                    Path.Direction.CCW)
                c.drawPath(path, mBarBorderPaint)
            }
            j += 4
        }
    }

    companion object {
        /**
         * A mutable static field shared by every renderer, so a change applies to all bars drawn
         * afterwards.
         */
        @JvmField
        var cornerRadius = 5f
    }
}
