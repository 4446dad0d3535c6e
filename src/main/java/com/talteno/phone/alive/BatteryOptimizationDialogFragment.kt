package com.talteno.phone.alive

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.talteno.phone.R
import com.talteno.phone.ui.user.KeepAliveSettingsActivity

/**
 * The keep-alive dialog that the Dart side opens (NativePageChannel.showKeepAliveDialog): asks the
 * person to let the app run in the background. Its button opens the battery-optimisation guide
 * (KeepAliveSettingsActivity), which asks for the exemption through BatteryOptimizationHelper: the
 * helper must register before its activity starts, and the page that opens this dialog is running.
 * The click listener is dropped once the dialog's window goes (DialogClickListener).
 */
class BatteryOptimizationDialogFragment : DialogFragment() {

    private var clickListener: DialogClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val listener = DialogClickListener.create { _, _ -> KeepAliveSettingsActivity.start(requireContext()) }
        clickListener = listener
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.batteryDialogTitle)
            .setMessage(R.string.batteryDialogMessage)
            .setPositiveButton(R.string.batteryDialogPositive, listener)
            .setNegativeButton(R.string.text_cancel, null)
            .create()
    }

    override fun onStart() {
        super.onStart()
        // shown by now, so the dialog's window has its decor view
        clickListener?.attachToDialog(dialog as AlertDialog)
    }
}
