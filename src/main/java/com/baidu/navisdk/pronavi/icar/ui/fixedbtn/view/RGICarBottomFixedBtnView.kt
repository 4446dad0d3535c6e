package com.baidu.navisdk.pronavi.icar.ui.fixedbtn.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.navisdk.embed.R

/**
 * A button of the iCar bottom fixed button bar: its icon over its word (by its item id, the tag the bar
 * gives it) and its text (the text hidden while empty); whether it animates is kept for the animation
 * controller.
 */
class RGICarBottomFixedBtnView(context: Context) : LinearLayout(context) {

    val iconView = ImageView(context)

    /** The button's word, not clickable, so a tap on it reaches the button. */
    private val labelView = TextView(context)

    val textView = TextView(context)

    private var needAnimation = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView)
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        labelView.gravity = Gravity.CENTER
        addView(labelView)
        addView(textView)
    }

    fun setNeedAnimation(needAnimation: Boolean) {
        this.needAnimation = needAnimation
    }

    fun updateView(iconRes: Int, text: String?) {
        iconView.setImageResource(iconRes)
        val label = (tag as? Int)?.let {
            resources.getStringArray(R.array.nsdk_rg_icar_bottom_fixed_btn_labels).getOrNull(it)
        }
        labelView.text = label
        iconView.contentDescription = label
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
