/*
 * Builds a button-style element inside a ConstraintLayout. The constructor inflates the layout
 * through the wrapper, finds the icon and tips views, and colours the tips text by type. bindData
 * then loads the icon from the data's summaryText with Glide and shows the data's text. Type 30
 * selects the red text colour and red charge icon, and every other type selects the green ones;
 * both helpers make the same choice, so icon and text always match.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.util.ResUtils
import com.bumptech.glide.Glide

/**
 * 前往充电页面 Button 样式
 */
class GoChargeButtonView(
    key: String?,
    wrapper: ElementWrapper,
    private val type: Int,
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle,
) : ConstraintLayout(context, attrs, defStyleAttr), DestRecElement {

    private val iconView: ImageView?
    private val tipsView: TextView?

    init {
        // Inflation must run before findViewById. Both views are nullable, so a layout lacking
        // either id leaves that field null and each later use of it is skipped.
        wrapper.inflateLayout(context, R.layout.nsdk_layout_dest_rec_button_view, this, key)
        iconView = findViewById(R.id.iv_icon)
        tipsView = findViewById(R.id.tv_tips)

        tipsView?.setTextColor(getButtonTextColor(type))
    }

    override fun bindData(data: DestRecElementData) {
        iconView?.let {
            // summaryText is used as the image source. The type's local charge drawable is shown
            // while the image loads and also if loading fails.
            Glide.with(context)
                .load(data.summaryText)
                .placeholder(getChargeIcon(type))
                .error(getChargeIcon(type))
                .into(it)
        }
        tipsView?.text = data.text
    }

    private fun getChargeIcon(type: Int): Int{
        return if (type == 30) {
            R.drawable.nsdk_drawable_dest_rec_go_charge_red_icon
        } else {
            R.drawable.nsdk_drawable_dest_rec_go_charge_green_icon
        }
    }

    private fun getButtonTextColor(type: Int): Int {
        val colorRes = if (type == 30) {
            R.color.nsdk_dest_rec_operate_button_red_text_color
        } else {
            R.color.nsdk_dest_rec_operate_button_green_text_color
        }
        return ResUtils.getColor(colorRes)    }
}
