/*
 * Shows bold text on a rounded background with an optional icon. Both the icon and the text colour
 * depend on the data's summaryText at bind time. Each bindData call sets the icon first, then the
 * text and its colour, and reapplies the background every time.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.widget.BNRelativeLayout

/**
 * 白色圆角背景,蓝色文字样式
 */
class RoundWhiteTextView(
    key: String?,
    private val wrapper: ElementWrapper,
    type: Int,
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BNRelativeLayout(context, attrs, defStyleAttr), DestRecElement {

    private val textView: TextView?
    private val iconView: ImageView?

    init {
        wrapper.inflateLayout(context, R.layout.nsdk_layout_dest_rec_element_round_white_bg_text, this, key)
        textView = findViewById(R.id.text)
        iconView = findViewById(R.id.icon)
        textView?.paint?.isFakeBoldText = true
    }

    override fun bindData(data: DestRecElementData) {
        applyIcon(iconView, data.summaryText)
        applyText(textView, data.text, data.summaryText)

        wrapper.applyResource(this, R.drawable.bnav_rg_parking_item_white_bg)
    }

    /**
     * A summaryText of "0" shows the navigation icon, and any other non-empty value clears and
     * hides the icon. A null or empty value only clears the image and leaves visibility as it was.
     */
    private fun applyIcon(view: ImageView?, value: String?) {
        view?.apply {
            if (value.isNullOrEmpty()) {
                setImageDrawable(null)
                return
            }
            visibility = VISIBLE
            if (value == "0") {
                wrapper.applyResource(view,  R.drawable.nsdk_drawable_dest_rec_element_blue_navi_icon)
            } else {
                view.setImageDrawable(null)
                view.visibility = GONE
            }
        }
    }

    private fun applyText(view: TextView?, text: String, value: String?) {
        // A missing text view skips everything. The text is always set, but the colour is set only
        // when summaryText is non-empty; otherwise the layout's colour stays.
        view?: return
        view.text = text
        if (value.isNullOrEmpty()) return
        if (value == "0") {
            view.setTextColor(android.graphics.Color.parseColor("#3377FF"))
        } else {
            view.setTextColor(android.graphics.Color.parseColor("#3377FF"))
        }
    }


}
