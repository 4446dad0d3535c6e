/*
 * Supplies fixed colors and feature switches to the progress button library through its
 * ButtonController interface. The lighter and pressed colors both come from the primary resource
 * and the darker color from the secondary one, whatever color is passed in. The setters return
 * this, so both flags can be chained after construction.
 */
package com.talteno.phone.utils

import android.content.Context
import android.graphics.Color
import com.talteno.phone.R
import com.xiaochen.progressroundbutton.ButtonController

class ButtonColorScheme(private val context: Context) : ButtonController {

    private var outline = false

    private var flat = false

    override fun getLighterColor(i: Int): Int {
        return context.resources.getColor(R.color.progress_button_primary)
    }

    override fun getPressedColor(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        //对亮度调低，变深10%
        hsv[2] -= 0.1F
        return context.resources.getColor(R.color.progress_button_primary)
    }

    /**
     * The outline flag switches the gradient, and the flat flag switches enablePress below.
     */
    override fun enableGradient(): Boolean {
        return outline
    }

    override fun getDarkerColor(normalColor: Int): Int {
        return context.resources.getColor(R.color.progress_button_secondary)
    }

    fun setFlat(flat: Boolean): ButtonColorScheme {
        this.flat = flat
        return this
    }

    override fun enablePress(): Boolean {
        return flat
    }

    fun setOutline(outline: Boolean): ButtonColorScheme {
        this.outline = outline
        return this
    }
}
