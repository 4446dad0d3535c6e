/*
 * Wraps one platform Dialog that shows a title, a message and two buttons inflated from
 * ButtonsLayoutBinding. The text and listener setters can be called before show. A click on either
 * button first dismisses the dialog and then calls the optional listener for that side. The same
 * dialog and binding are reused across repeated show calls.
 */
package app.dialog2

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.talteno.phone.AppResources
import com.talteno.phone.databinding.ButtonsLayoutBinding

class ActionDialog(private val activity: Activity) {

    private var dialog: Dialog = Dialog(activity, AppResources.style.ActionDialogStyle)
    private var binding: ButtonsLayoutBinding = ButtonsLayoutBinding.inflate(activity.layoutInflater)
    private var leftClickListener: View.OnClickListener? = null
    private var rightClickListener: View.OnClickListener? = null

    init {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.setCancelable(true)
        // Clicks go through private handlers so the dialog closes even when no listener is set.
        binding.firstButton.setOnClickListener { onLeftClick(it) }
        binding.secondButton.setOnClickListener { onRightClick(it) }
    }

    private fun onLeftClick(view: View) {
        dialog.dismiss()
        leftClickListener?.onClick(view)
    }

    private fun onRightClick(view: View) {
        dialog.dismiss()
        rightClickListener?.onClick(view)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun getActivity(): Activity = activity

    fun setLeftText(text: String?) {
        binding.firstButton.text = text
    }

    fun setRightText(text: String?) {
        binding.secondButton.text = text
    }

    /**
     * The title goes into firstLabel and the message into secondLabel.
     */
    fun setTitleText(text: String?) {
        binding.firstLabel.text = text
    }

    fun setLeftClickListener(listener: View.OnClickListener) {
        leftClickListener = listener
    }

    fun setRightClickListener(listener: View.OnClickListener) {
        rightClickListener = listener
    }

    fun setMessageText(text: String?) {
        binding.secondLabel.text = text
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun show() {
        // Back still cancels because setCancelable(true) is set in init, but a touch outside does
        // not. These window settings are applied again on every show.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.show()
    }
}
