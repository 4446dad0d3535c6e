/*
 * Setting max or progress invalidates the view. onMeasure sizes the height to the label's text
 * height plus vertical padding. onDraw lays out the filled bar, the label and the remaining bar
 * across the padded width.
 */
package com.talteno.phone.download.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * The download dialog's progress bar: a reached bar, the percentage as text, then the unreached
 * bar.
 */
class NumberProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var max: Int = 100
        set(value) {
            // Zero or negative values are ignored, which keeps the divisions by max in onDraw from
            // dividing by zero.
            if (value > 0) {
                field = value
                invalidate()
            }
        }

    var progress: Int = 0
        set(value) {
            // Clamped against max as it is at the time of setting: 150 with max 100 stores 100,
            // and -5 stores 0.
            field = value.coerceIn(0, max)
            invalidate()
        }

    private val density = resources.displayMetrics.density
    private val reachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3498DB.toInt() }
    private val unreachedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFCCCCCC.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = 0xFF3498DB.toInt()
        textSize = 10f * density
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (textPaint.descent() - textPaint.ascent()).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            resolveSize(wanted, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The label is a percentage of max, not the raw value: progress 30 with max 60 shows
        // "50%".
        val text = "${progress * 100 / max}%"
        val textWidth = textPaint.measureText(text)
        val gap = 3f * density
        val barHeight = 2f * density
        val left = paddingLeft.toFloat()
        val right = (width - paddingRight).toFloat()
        val centreY = height / 2f
        // The filled part scales only over the width left after the label and its two gaps. At
        // progress equal to max the label therefore ends one gap before the right padding edge.
        val reachedEnd = left + (right - left - textWidth - gap * 2) * progress / max
        canvas.drawRect(left, centreY - barHeight / 2, reachedEnd, centreY + barHeight / 2, reachedPaint)
        canvas.drawText(text, reachedEnd + gap, centreY - (textPaint.descent() + textPaint.ascent()) / 2, textPaint)
        val unreachedStart = reachedEnd + gap * 2 + textWidth
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centreY - barHeight / 2, right, centreY + barHeight / 2, unreachedPaint)
        }
    }
}
