/*
 * Wraps a PopupWindow that shows an inflated layout at the bottom of an Activity and fades the
 * Activity window's alpha while it is open. The Builder gathers the activity, layout, focus flag
 * and listener, and build() runs init, which inflates the layout, creates the popup at full width
 * and content height, and calls the listener's onCreate. show() displays the popup and fades the
 * window from 1 to 0.5, and dismissal fades it back and calls onDismiss.
 */
package com.talteno.phone.view

import android.animation.ValueAnimator
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.annotation.LayoutRes
import com.talteno.phone.AppResources

class CommonPopup private constructor(builder: Builder) {
    private var contentView: View? = null
    private var builder: Builder? = null
    private var popupWindow: PopupWindow? = null

    interface PopupListener {
        fun onDismiss(contentView: View)
        fun onCreate(contentView: View)
        fun onShow(contentView: View)
    }

    class Builder(val context: Activity, @LayoutRes val layoutId: Int) {
        /**
         * The same flag sets outside-touchable in init, so a focusable popup also closes on an
         * outside touch.
         */
        var isFocusable = true
        var listener: PopupListener? = null
        fun build(): CommonPopup {
            return CommonPopup(this)
        }

        fun withListener(callback: PopupListener): Builder {
            this.listener = callback
            return this
        }

        fun withFocusable(focusable: Boolean): Builder {
            isFocusable = focusable
            return this
        }
    }

    private fun onViewReady(contentView: View?) {}

    fun dismiss() {
        if (popupWindow != null && popupWindow!!.isShowing) {
            popupWindow?.dismiss()
        }
    }

    /**
     * Sets FLAG_DIM_BEHIND and animates the Activity window alpha over 400 ms, from 1 to 0.5 when
     * dimming and from 0.5 to 1 otherwise. The same params object is written back to the window on
     * each frame.
     */
    private fun animateAlpha(isDimLayer: Boolean) {
        val activity = builder?.context ?: return
        val window = activity.window
        if (window != null) {
            val lp = window.attributes
            window.setFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND
            )
            val animator = if (isDimLayer) ValueAnimator.ofFloat(
                1f,
                0.5f
            ) else ValueAnimator.ofFloat(0.5f, 1f)
            animator.duration = 400
            animator.addUpdateListener { animation ->
                val alpha = animation.animatedValue as Float
                lp.alpha = alpha
                window.attributes = lp
            }
            animator.start()
        }
    }

    fun show() {
        val contentView = contentView ?: return
        // showAtLocation only runs when the popup is not already showing, but the fade and onShow
        // run on every call.
        if (popupWindow == null || !popupWindow!!.isShowing) {
            // Anchored to the Activity's decor view at bottom gravity with no offset.
            popupWindow?.showAtLocation(builder!!.context.window.decorView, Gravity.BOTTOM, 0, 0)
        }
        animateAlpha(true)
        builder?.listener?.onShow(contentView)
    }


    init {
        this.builder = builder
        val activity = builder.context
        // Inflated with a null parent, so the layout's root params come from the PopupWindow sizes
        // set below.
        val view = LayoutInflater.from(activity).inflate(builder.layoutId, null)
        contentView = view
        if (view != null) {
            popupWindow = PopupWindow(
                view,
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
            )
            popupWindow?.setOnDismissListener {
                builder.listener?.onDismiss(view)
            }
            // In the non-focusable branch the popup ignores focus and outside touches but still
            // takes touches inside its content.
            if (!builder.isFocusable) {
                popupWindow?.isFocusable = false
                popupWindow?.isOutsideTouchable = builder.isFocusable
                popupWindow?.isTouchable = true
            } else {
                popupWindow?.isFocusable = true
                popupWindow?.isOutsideTouchable = builder.isFocusable
            }
            builder.listener?.onCreate(view)
            onViewReady(view)
        }
        // Runs after the branch above and sets the same focus values again from the builder, along
        // with the animation style.
        popupWindow?.run {
            animationStyle = AppResources.Style.BottomAnimation
            isFocusable = builder.isFocusable
            isOutsideTouchable = builder.isFocusable
            // Replaces the dismiss listener set above, so the builder's listener is notified here too
            setOnDismissListener {
                animateAlpha(false)
                builder.listener?.onDismiss(view)
            }

        }
    }
}
