/*
 * Sets number input and a LengthFilter at construction. A text watcher passes the whole text to
 * the listener each time an edit leaves it exactly codeLength characters long.
 */
package com.talteno.base.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The SMS code field: digits only, at most [codeLength] of them; the listener hears the code once
 * all digits are in.
 */
class VerificationCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface OnCodeCompleteListener {
        fun onCodeComplete(code: String)
    }

    var codeLength: Int = 6
        set(value) {
            // Each new length replaces the filter array with a single LengthFilter, so any other
            // input filter on the field is dropped.
            field = value
            filters = arrayOf(InputFilter.LengthFilter(value))
        }

    var onCodeCompleteListener: OnCodeCompleteListener? = null

    /**
     * The property initializer sets the field without calling the setter, so the first filter is
     * set here, for 6 digits.
     */
    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        filters = arrayOf(InputFilter.LengthFilter(codeLength))
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This is checked after every edit, so deleting and retyping the last digit
                // reports the code again. With codeLength 6, typing the sixth digit fires it.
                if (s != null && s.length == codeLength) {
                    onCodeCompleteListener?.onCodeComplete(s.toString())
                }
            }
        })
    }

    /** The digits entered so far. */
    val code: String
        get() = text?.toString().orEmpty()
}
