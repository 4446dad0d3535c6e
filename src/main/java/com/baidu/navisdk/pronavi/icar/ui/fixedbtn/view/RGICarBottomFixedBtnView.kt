package com.baidu.navisdk.pronavi.icar.ui.fixedbtn.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A button of the iCar bottom fixed button bar: its icon over its text (the text hidden while empty);
 * whether it animates is kept for the animation controller.
 */
class RGICarBottomFixedBtnView(context: Context) : LinearLayout(context) {

    val iconView = ImageView(context)

    val textView = TextView(context)

    private var needAnimation = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        addView(iconView)
        addView(textView)
    }

    fun setNeedAnimation(needAnimation: Boolean) {
        this.needAnimation = needAnimation
    }

    fun updateView(iconRes: Int, text: String?) {
        iconView.setImageResource(iconRes)
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
