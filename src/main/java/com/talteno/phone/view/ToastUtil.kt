/*
 * Shows short toasts from either a string resource or a literal string. Both public entry points
 * build the toast through createToast and then display it with LENGTH_SHORT.
 */
package com.talteno.phone.view

import android.content.Context
import android.widget.Toast

object ToastUtil {

    private fun createToast(context: Context, message: String, duration: Int): Toast {
        val toast = Toast.makeText(context, message, duration)
        toast.show()
        return toast
    }


    private fun showToast(context: Context, message: String, duration: Int) {
        createToast(context, message, duration).show()
    }

    fun showResourceToast(context: Context, resId: Int) {
        // getString throws if resId does not name a string resource.
        val message: String = context.getString(resId)
        showToast(context, message, Toast.LENGTH_SHORT)
    }

    fun showMessageToast(context: Context, message: String) {
        showToast(context, message, Toast.LENGTH_SHORT)
    }


}
