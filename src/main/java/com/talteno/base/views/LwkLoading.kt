/*
 * Draws a fixed 270-degree arc and moves its start angle 10 degrees on each frame drawn while the
 * view is shown. The spinner turns by redrawing itself, not through an animator.
 */
package com.talteno.base.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A loading spinner: an arc that turns while the view is shown. */
class LwkLoading @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4f * resources.displayMetrics.density
        color = 0xFF999999.toInt()
    }
    private val bounds = RectF()
    private var startAngle = 0f

    fun setColor(color: Int) {
        paint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, startAngle, 270f, false, paint)
        // Only a shown view schedules its next frame, so a hidden spinner stops until it is
        // invalidated again. At 10 degrees per frame, a full turn takes 36 frames.
        if (isShown) {
            startAngle = (startAngle + 10f) % 360f
            postInvalidateOnAnimation()
        }
    }
}
