/*
 * Shows a modal dialog whose body is a NumberWheelPicker, reading its first wheel as feet and its
 * second as inches. Ranges set through the setters go into one NumberRangeDataSource, which is
 * pushed to the picker again after each change. On OK, the selected items are parsed and reported
 * to the listener.
 */
package com.talteno.base.utils

import android.app.Activity
import android.view.View
import com.github.gzuliyujiang.dialog.ModalDialog

/**
 * Picks a height in feet and inches on two wheels.
 */
class FeetInchPicker(activity: Activity) : ModalDialog(activity) {

    interface OnBritishHeightPickedListener {
        fun onBritishHeightPicked(feet: Int, inches: Int)
    }

    // Set while the dialog's views are built (in the super constructor), so no initializer here.
    private lateinit var numberWheel: NumberWheelPicker
    private var listener: OnBritishHeightPickedListener? = null
    private val dataSource = NumberRangeDataSource()

    val wheelLayout: NumberWheelPicker
        get() = numberWheel

    override fun createBodyView(activity: Activity): View {
        numberWheel = NumberWheelPicker(activity)
        return numberWheel
    }

    override fun onOk() {
        // Without a readable feet value the listener is not called at all, while a missing or
        // non-numeric inches value is reported as 0.
        val feet = numberWheel.firstWheelView.getCurrentItem<String>()?.toIntOrNull() ?: return
        val inches = numberWheel.secondWheelView.getCurrentItem<String>()?.toIntOrNull() ?: 0
        listener?.onBritishHeightPicked(feet, inches)
    }

    fun setOnBritishHeightPickedListener(listener: OnBritishHeightPickedListener) {
        this.listener = listener
    }

    fun setFirstWheelRange(first: Int, last: Int, step: Int) {
        dataSource.setFirstRange(first, last, step)
        numberWheel.setData(dataSource)
    }

    fun setSecondWheelRange(first: Int, last: Int, step: Int) {
        dataSource.setSecondRange(first, last, step)
        numberWheel.setData(dataSource)
    }

    fun setDefaultValues(first: Any?, second: Any?, third: Any?) {
        numberWheel.setDefaultValue(first, second, third)
    }
}
