/*
 * Wraps a nullable dialog click listener and forwards clicks to it. The target can be swapped or
 * cleared through setListener without registering again on the dialog. With no listener set,
 * clicks are dropped.
 */
package com.talteno.phone.alive

import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog

open class DialogClickListener(private var listener: DialogInterface.OnClickListener?) :
    DialogInterface.OnClickListener {

    companion object {
        fun create(listener: DialogInterface.OnClickListener?): DialogClickListener? =
            DialogClickListener(listener)

        fun setListener(holder: DialogClickListener, listener: DialogInterface.OnClickListener?) {
            holder.listener = listener
        }
    }

    fun attachToDialog(dialog: AppCompatDialog) {
        // Nothing is registered when the dialog has no window yet.
        dialog.window?.decorView?.viewTreeObserver?.addOnWindowAttachListener(
            DialogWindowAttachListener(dialog, this)
        )
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        listener?.onClick(dialog, which)
    }
}
