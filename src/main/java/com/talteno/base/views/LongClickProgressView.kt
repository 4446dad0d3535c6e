/*
 * Draws a ring that a ValueAnimator fills clockwise from the top while the view is pressed. The
 * animator's update callback calls the finish listener once progress reaches 1. A touch-down
 * always starts a fresh fill from 0. Release or cancel before the ring is full calls reset, which
 * cancels the animator and redraws an empty ring. Release after a full ring leaves it drawn full
 * until reset is called.
 */
package com.talteno.base.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A press-and-hold button (the sports page's "finish"): while it is held a ring fills over
 * [holdMillis]; when the ring is full the listener is told, and letting go earlier empties it.
 */
class LongClickProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    fun interface OnFinishListener {
        fun onFinish()
    }

    var holdMillis: Long = 1500L
    var onFinishListener: OnFinishListener? = null

    /** How full the ring is, 0 to 1. */
    var progress: Float = 0f
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f * resources.displayMetrics.density
        color = 0xFFFF5A5A.toInt()
    }
    private val bounds = RectF()
    private var animator: ValueAnimator? = null

    /**
     * Returning true for DOWN claims the gesture, so UP and CANCEL are delivered here; other
     * actions, such as MOVE, fall through to View.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startFilling()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (progress < 1f) reset()
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun startFilling() {
        // Cancelling the previous animator first keeps two fills from writing progress at the same
        // time.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(holdMillis).apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
                if (progress >= 1f) {
                    onFinishListener?.onFinish()
                }
            }
            start()
        }
    }

    fun reset() {
        animator?.cancel()
        animator = null
        progress = 0f
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke width keeps the stroke inside the view. For a 4 dp stroke
        // at density 2, which is 8 px, the arc's box starts 4 px in from each edge.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        // At -90 degrees the arc starts at the top, and a progress of 0.25 sweeps a quarter ring.
        canvas.drawArc(bounds, -90f, 360f * progress, false, paint)
    }
}
