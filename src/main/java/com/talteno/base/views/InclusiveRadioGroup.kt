package com.talteno.base.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton

/**
 * A radio group whose buttons may sit in nested layouts (a plain RadioGroup only sees its direct
 * children): checking one of the radio buttons anywhere below it unchecks the others.
 */
class InclusiveRadioGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnCheckedChangeListener {
        fun onCheckedChanged(group: InclusiveRadioGroup, checkedId: Int)
    }

    var onCheckedChangeListener: OnCheckedChangeListener? = null

    /** Id of the checked radio button, or View.NO_ID. */
    var checkedRadioButtonId: Int = View.NO_ID
        private set

    private var updating = false

    private val childListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
        if (updating || !isChecked) return@OnCheckedChangeListener
        check(button.id)
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        attach(child)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (button in radioButtons(this)) {
            attach(button)
            if (button.isChecked) check(button.id)
        }
    }

    private fun attach(view: View) {
        if (view is RadioButton) {
            view.setOnCheckedChangeListener(childListener)
        } else if (view is ViewGroup) {
            radioButtons(view).forEach { it.setOnCheckedChangeListener(childListener) }
        }
    }

    /** Checks the radio button with this id and unchecks every other one below the group. */
    fun check(id: Int) {
        updating = true
        for (button in radioButtons(this)) {
            button.isChecked = button.id == id
        }
        updating = false
        if (checkedRadioButtonId != id) {
            checkedRadioButtonId = id
            onCheckedChangeListener?.onCheckedChanged(this, id)
        }
    }

    fun clearCheck() = check(View.NO_ID)

    private fun radioButtons(group: ViewGroup): List<RadioButton> {
        val found = ArrayList<RadioButton>()
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is RadioButton) found.add(child) else if (child is ViewGroup) found.addAll(radioButtons(child))
        }
        return found
    }
}
