package com.talteno.phone.alive

import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatDialog

/**
 * Drops the click listener that a DialogClickListener holds once the dialog's window is detached,
 * so a dismissed dialog no longer keeps its listener (and what that listener holds) alive.
 */
class DialogWindowAttachListener(
    private val dialog: AppCompatDialog,
    private val holder: DialogClickListener
) : ViewTreeObserver.OnWindowAttachListener {

    override fun onWindowAttached() {
    }

    override fun onWindowDetached() {
        DialogClickListener.setListener(holder, null)
        dialog.window?.decorView?.viewTreeObserver?.let {
            if (it.isAlive) it.removeOnWindowAttachListener(this)
        }
    }
}
