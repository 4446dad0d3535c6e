package com.baidu.navisdk.pronavi.widget

import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A button of an icon and a text: the icon above the text in portrait, beside it in landscape.
 */
class RGImageTextBtn(context: Context) : LinearLayout(context) {

    val iconView = ImageView(context)

    val textView = TextView(context)

    init {
        gravity = Gravity.CENTER
        addView(iconView)
        addView(textView)
    }

    /** The icon's size. */
    fun updateSize(iconWidth: Int, iconHeight: Int) {
        iconView.layoutParams = LayoutParams(iconWidth, iconHeight)
    }

    /** The button's layout and fixed size (-1 leaves that side to its content) for the orientation. */
    fun updateSize(orientation: Int, fixedWidth: Int, fixedHeight: Int) {
        this.orientation = if (orientation == Configuration.ORIENTATION_LANDSCAPE) HORIZONTAL else VERTICAL
        layoutParams = LayoutParams(
            if (fixedWidth > 0) fixedWidth else ViewGroup.LayoutParams.WRAP_CONTENT,
            if (fixedHeight > 0) fixedHeight else ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        fun create(
            context: Context,
            iconRes: Int,
            text: CharSequence?,
            orientation: Int,
            bgRes: Int,
            fixedWidth: Int,
            fixedHeight: Int,
            style: Int
        ): RGImageTextBtn {
            return RGImageTextBtn(context).apply {
                if (iconRes != 0) {
                    iconView.setImageResource(iconRes)
                }
                textView.text = text
                if (bgRes != 0) {
                    setBackgroundResource(bgRes)
                }
                updateSize(orientation, fixedWidth, fixedHeight)
            }
        }
    }
}
