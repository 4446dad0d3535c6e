/*
 * Draws a ring-shaped progress indicator: a full background circle with a progress arc on top
 * whose sweep is currentStep divided by maxStep of 360 degrees, starting from an angle picked by
 * the direction attribute. Attributes are read once in init into fields and two stroke paints,
 * which onDraw reuses on every frame. startAnimation runs a decelerating float from 0 up to a
 * target. Each frame reports the value to a listener and stores it as currentStep, which triggers
 * a redraw. onMeasure forces the view to be square, and onDraw relies on that.
 */
package com.talteno.phone.view

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.talteno.phone.AppResources

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokeWidth: Int
    private val progressColor: Int
    private val backgroundColor: Int
    private var maxStep: Int
    private var currentStep: Int
    private var startAngle: Float

    private val backgroundPaint: Paint
    private val progressPaint: Paint

    init {
        // Any attribute missing from the layout falls back to the defaults given below: stroke 10
        // px, maxStep 100, currentStep 0 and direction 2.
        val typedArray = context.obtainStyledAttributes(attrs, AppResources.CircularProgressStyleable.attributes)
        strokeWidth = typedArray.getDimension(AppResources.CircularProgressStyleable.strokeWidth, 10f).toInt()
        progressColor = typedArray.getColor(AppResources.CircularProgressStyleable.progressColor, Color.parseColor("#6600FF"))
        backgroundColor = typedArray.getInteger(AppResources.CircularProgressStyleable.backgroundColor, Color.parseColor("#252731"))
        maxStep = typedArray.getInteger(AppResources.CircularProgressStyleable.maxStep, 100)
        currentStep = typedArray.getInteger(AppResources.CircularProgressStyleable.currentStep, 0)
        val animDirection = typedArray.getInt(AppResources.CircularProgressStyleable.direction, 2) // 默认为 2
        // Recycling must come after every attribute read, because the typed array cannot be used
        // afterwards.
        typedArray.recycle()

        backgroundPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = backgroundColor
            // The qualified this is needed because, inside apply, a bare strokeWidth would refer
            // to the Paint's own property.
            strokeWidth = this@CircularProgressView.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        progressPaint = Paint().apply {
            style = Paint.Style.STROKE
            isAntiAlias = true
            color = progressColor
            strokeWidth = this@CircularProgressView.strokeWidth.toFloat()
            strokeCap = Paint.Cap.ROUND
        }

        // 设置动画起始角度
        startAngle = when (animDirection) {
            1 -> -180f
            2 -> -90f
            3 -> 0f
            4 -> 90f
            else -> 0f
        }

        // Angles follow Canvas degrees, where 0 is three o'clock and positive values turn
        // clockwise. Any direction outside 1–4 starts at the top (-90).
        startAngle = when (animDirection) {
            1 -> -180f // 从 -180°（左边中间）开始
            2 -> -90f // 从 -90°（顶部）开始
            3 -> 0f // 从 0°（右边中间）开始
            4 -> 90f // 从 90°（底部）开始
            else -> -90f
        }
    }

    interface OnStepListener {
        fun onStep(index: Int, progress: Int)
    }

    /**
     * The animated value is truncated to an Int, so 74.9 becomes 74. The listener hears about each
     * frame before currentStep is updated and the view is invalidated.
     */
    private fun notifyAnimationUpdate(
        valueAnimator: ValueAnimator,
        listener: OnStepListener?,
        index: Int,
        view: CircularProgressView,
        animation: ValueAnimator
    ) {
        val value = valueAnimator.animatedValue as Float
        listener?.onStep(index, value.toInt())
        view.setCurrentStep(value.toInt())
    }

    private fun setCurrentStep(step: Int) {
        this.currentStep = step
        invalidate()
    }

    /**
     * maxStep is stored first so the ratio in onDraw uses it. The animation always starts from 0,
     * whatever the current step is. For example, maxStep 100 with targetValue 75 ends with a 270°
     * arc, and index reaches the listener as maxStep.
     */
    fun startAnimation(maxStep: Int, targetValue: Int, duration: Int, listener: OnStepListener?) {
        this.maxStep = maxStep
        val valueAnimator = ValueAnimator.ofFloat(0f, targetValue.toFloat())
        valueAnimator.interpolator = DecelerateInterpolator()
        valueAnimator.duration = duration.toLong()
        valueAnimator.addUpdateListener { animation ->
            notifyAnimationUpdate(valueAnimator, listener, maxStep, this, animation)
        }
        valueAnimator.start()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        val centerX = width / 2
        // Half the stroke is kept inside the bounds so the ring is not clipped. For example, width
        // 200 with stroke 10 gives centerX 100, radius 95 and right 195, so the oval spans 5..195.
        val radius = (width - strokeWidth) / 2
        val right = (centerX + radius).toFloat()

        // Only width is used for both axes, which assumes onMeasure has made the view square.
        val rectF = RectF(
            strokeWidth / 2f,
            strokeWidth / 2f,
            right,
            right
        )

        // 绘制背景圆环
        canvas.drawArc(rectF, 0f, 360f, false, backgroundPaint)

        // 绘制进度圆环
        if (maxStep == 0) {
            // With maxStep 0 the ratio below would divide by zero, so only the background is
            // drawn.
            return
        }
        val sweepAngle = 360 * (currentStep.toFloat() / maxStep)
        // A negative sweep draws counterclockwise from startAngle. For example, 25 of 100 gives
        // 90°, drawn from the top toward the left side.
        canvas.drawArc(rectF, startAngle, -sweepAngle, false, progressPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Both spec sizes are taken whatever their mode, and the smaller one is used for both
        // sides so the ring stays circular.
        val size = Math.min(width, height)
        setMeasuredDimension(size, size)
    }

    fun setMaxStep(maxStep: Int) {
        // Nothing is invalidated here, so the new maximum only appears on the next redraw.
        this.maxStep = maxStep
    }
}
