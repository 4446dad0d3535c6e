// Stand-in for CarLife's toast on the car screen: a text shown in the dialog container for the given duration (LENGTH_SHORT/LONG like android.widget.Toast).
package com.baidu.carlifelink.presentation.dialog

import android.content.Context
import android.widget.TextView

class Toast private constructor(
    private val context: Context,
    private val container: SimpleDialogContainer,
    private val text: CharSequence,
    private val duration: Int
) {
    fun show() {
        val view = TextView(context).apply { text = this@Toast.text }
        container.addView(view)
        container.postDelayed({ container.removeView(view) }, if (duration == 1) 3500L else 2000L)
    }

    companion object {
        fun makeText(context: Context, container: SimpleDialogContainer, text: CharSequence, duration: Int): Toast =
            Toast(context, container, text, duration)
    }
}
