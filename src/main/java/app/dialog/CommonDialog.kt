/*
 * Wraps a title-less Dialog built from DialogBinding, with a title, content text and two buttons.
 * Button texts and click listeners can be set before or after show(). Clicking either button first
 * dismisses the dialog, then runs the matching listener if one was set.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import res.AppResources
import databinding.DialogBinding

class CommonDialog constructor(private val activity: Activity) {

    private val dialog = Dialog(activity, AppResources.Style.dialogTheme)
    private val binding = DialogBinding.inflate(activity.layoutInflater)
    /**
     * Read at click time, so a listener set after show() still takes effect; each setter replaces
     * the previous listener.
     */
    private var positiveListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    init {
        with(dialog) {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            // A back press can still cancel the dialog, and cancelling runs neither listener;
            // show() separately blocks dismissal by touching outside.
            setCancelable(true)
        }
        with(binding) {
            vPositive.setOnClickListener { this@CommonDialog.onPositiveClick(it) }
            vNegative.setOnClickListener { this@CommonDialog.onNegativeClick(it) }
        }
    }

    private fun onPositiveClick(view: View) {
        // Dismissing before the callback means the listener runs with this dialog already closed.
        dialog.dismiss()
        positiveListener?.onClick(view)
    }

    private fun onNegativeClick(view: View) {
        dialog.dismiss()
        negativeListener?.onClick(view)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun getActivity() = activity

    fun setPositiveText(str: String?) {
        binding.vPositive.text = str
    }

    fun setNegativeText(str: String?) {
        binding.vNegative.text = str
    }

    fun setTitleText(str: String?) {
        binding.vTitle.text = str
    }

    fun setPositiveListener(listener: View.OnClickListener) {
        positiveListener = listener
    }

    fun setNegativeListener(listener: View.OnClickListener) {
        negativeListener = listener
    }

    fun setContentText(str: String?) {
        binding.vContent.text = str
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun show() {
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Sizes the window to wrap its content in both directions, and this is reapplied on every
        // call to show().
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.show()
    }

}
