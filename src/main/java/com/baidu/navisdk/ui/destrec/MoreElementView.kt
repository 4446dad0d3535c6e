/*
 * Inflates the more layout into a vertical container and keeps its icon exactly as inflated.
 * bindData replaces the text only when the new text is non-empty, so empty data leaves the
 * layout's text in place.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.widget.BNLinearLayout

/**
 * 更多
 */
class MoreElementView(
    key: String?,
    wrapper: ElementWrapper,
    type: Int,
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BNLinearLayout(context, attrs, defStyleAttr), DestRecElement {

    private val textView: TextView?

    private val iconView: ImageView?

    init {
        // Orientation is set before inflation so the inflated children stack from top to bottom.
        orientation = VERTICAL

        wrapper.inflateLayout(context, R.layout.nsdk_layout_dest_rec_element_more, this, key)
        textView = findViewById(R.id.bnav_dest_rec_it_text)
        iconView = findViewById(R.id.bnav_dest_rec_it_left_drawable)
    }

    override fun bindData(data: DestRecElementData) {
        if (data.text.isNotEmpty()) {
            textView?.text = data.text
        }
    }
}
