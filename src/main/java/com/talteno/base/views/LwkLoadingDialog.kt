/*
 * Shows a centered, dimmed loading dialog that is sized to 100dp square when shown and can dismiss
 * itself after a delay. Builder stores the message, its visibility, the cancel flags and the
 * auto-dismiss time. build creates the dialog, inflates the layout against the dialog's window,
 * applies the stored settings and sets the view as content. show resizes the window after
 * super.show and, for a positive delay, schedules dismiss on the main looper.
 */
package com.talteno.base.views

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talteno.base.utils.DisplayUtils
import databinding.LwkDialogLoadingBinding
import res.R as AppResources

class LwkLoadingDialog(
    context: Context,
    themeResId: Int,
    private val dismissDelayMillis: Long
) : Dialog(context, themeResId) {

    /**
     * Posting to the main looper makes the delayed dismiss run on the UI thread.
     */
    private val dismissHandler = Handler(Looper.getMainLooper())
    /**
     * A single shared Runnable lets show remove a pending dismiss before it posts a new one.
     */
    private val dismissRunnable = Runnable { dismiss() }

    /**
     * The delay defaults to 0, and show schedules only positive delays, so this dialog never
     * closes by itself.
     */
    constructor(context: Context) : this(context, AppResources.style.loadingTheme, 0)
    constructor(context: Context, dismissDelayMillis: Long) : this(
        context,
        AppResources.style.loadingTheme,
        dismissDelayMillis
    )

    class Builder(val context: Context) {
        // binding stays null until build runs. Setters called before build only store their
        // values, and build applies them; setters called after build also change the inflated view
        // directly.
        private var binding: LwkDialogLoadingBinding? = null
        private var message: String? = null
        private var messageVisible: Boolean = false
        private var cancelable: Boolean = false
        private var canceledOnTouchOutside: Boolean = false
        private var autoDismissMillis: Long = 0L // 设置auto dismiss时间，默认为0，表示不自动dismiss

        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): Builder {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setMessageVisible(messageVisible: Boolean): Builder {
            this.messageVisible = messageVisible
            binding?.msgText?.visibility = if (messageVisible) View.VISIBLE else View.GONE
            binding?.root?.invalidate()
            return this
        }

        fun setAutoDismissMillis(autoDismissMillis: Long): Builder {
            this.autoDismissMillis = autoDismissMillis
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            binding?.msgText?.text = message
            binding?.root?.invalidate()
            return this
        }

        // Each call creates a new dialog and replaces binding, so later setter calls affect only
        // the view of the most recently built dialog.
        fun build(): LwkLoadingDialog {
            val dialog = LwkLoadingDialog(
                context = this.context,
                themeResId = AppResources.style.loadingTheme,
                dismissDelayMillis = autoDismissMillis
            )
            val inflater = LayoutInflater.from(context)
            // The decorView is passed as parent with attach set to false, so the layout params are
            // resolved against the window; setContentView attaches the view afterwards.
            binding = LwkDialogLoadingBinding.inflate(
                inflater,
                dialog.window?.decorView as ViewGroup?,
                false
            )
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
            // If setMessage was never called, message is still null when it is assigned to the
            // text.
            if (messageVisible) {
                binding?.msgText?.apply {
                    visibility = View.VISIBLE
                    text = message
                }
            } else {
                binding?.msgText?.visibility = View.GONE
            }
            binding?.root?.let { dialog.setContentView(it) }
            dialog.window?.attributes?.gravity = Gravity.CENTER
            dialog.window?.attributes?.dimAmount = 0.5f
            return dialog
        }
    }

    override fun show() {
        super.show()
        // The attributes are changed after super.show, once the window exists. Assigning them back
        // to window.attributes applies the new width and height.
        val layoutParams = window?.attributes
        layoutParams?.apply {
            val size = 100f
            width = DisplayUtils.dpToPx(context, size) // 这里设置宽度为100dp
            height = DisplayUtils.dpToPx(context, size) // 这里设置高度为100dp
            window?.attributes = layoutParams
        }

        // Removing the pending callback first means a second show restarts the countdown instead
        // of queuing two dismissals.
        if (dismissDelayMillis > 0) {
            dismissHandler.removeCallbacks(dismissRunnable)
            dismissHandler.postDelayed(dismissRunnable, dismissDelayMillis)
        }
    }
}
