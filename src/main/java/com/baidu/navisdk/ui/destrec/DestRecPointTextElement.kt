/*
 * Builds one horizontal row for a destination recommendation. It inflates one of two layouts
 * depending on isPro, and bindData later shows the element's text in the view with id text.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.widget.BNLinearLayout

class DestRecPointTextElement(
    itemKey: String?,
    elementWrapper: ElementWrapper,
    isPro: Boolean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BNLinearLayout(context, attrs, defStyle), DestRecElement {

    /**
     * Nullable, so if the inflated layout lacks this view, bindData does nothing.
     */
    private val contentText: TextView?

    init {
        val layout = if (isPro) {
            R.layout.nsdk_layou_dest_rec_element_blue_point_text_pro_nav
        } else {
            R.layout.nsdk_layou_dest_rec_element_blue_point_text_befor_nav
        }
        // Inflation must come before the findViewById below, or contentText would be null.
        elementWrapper.inflate(context, layout, this, itemKey)
        orientation = HORIZONTAL
        contentText = findViewById(R.id.text)
    }

    override fun bindData(data: DestRecElementData) {
        contentText?.text = data.text
    }
}
