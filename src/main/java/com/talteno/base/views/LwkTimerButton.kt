package com.talteno.base.views

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "get code" button of the SMS forms: start() disables it and counts down the seconds until
 * another code may be asked for, then restores its text and enables it again.
 */
class LwkTimerButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Length of the countdown in seconds. */
    var countDownSeconds: Int = 60

    private var timer: CountDownTimer? = null
    private var idleText: CharSequence? = null

    fun start() {
        cancel()
        idleText = text
        isEnabled = false
        text = "${countDownSeconds}s"
        timer = object : CountDownTimer(countDownSeconds * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                stopCounting()
            }
        }.start()
    }

    fun cancel() {
        if (timer != null) {
            timer?.cancel()
            stopCounting()
        }
    }

    private fun stopCounting() {
        timer = null
        text = idleText
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        cancel()
        super.onDetachedFromWindow()
    }
}
