/*
 * Shows one line of HTML-formatted text from DestRecElementData. The constructor sets size,
 * alignment, single-line ellipsizing and colour once, choosing key-based or plain wrapper lookups
 * by fromKey. bindData only replaces the text, so that styling persists across rebinds.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.util.ResUtils

/**
 * 富文本标签
 */
class HtmlTextView(
    key: String?,
    private val wrapper: ElementWrapper,
    type: Int,
    fromKey: Boolean,
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr), DestRecElement {

    init {
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
        // With fromKey the size comes from the key-scoped dimen navi_dimens_12dp, otherwise from
        // wrapper.getPixelSize(12). Either way the result is applied as raw px so it is not scaled
        // a second time.
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            (if (fromKey) wrapper.getPixelSize(
                key,
                R.dimen.navi_dimens_12dp
            ) else wrapper.getPixelSize(12)).toFloat()
        )
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END

        applyTextColor(type, fromKey)
        setTag(R.id.id_flow_layout_is_reduce_width_to_show, true)
    }

    /**
     * Type 15 gets the gray colour resource and every other type the black one. With fromKey the
     * wrapper applies the resource to the view; otherwise the colour is resolved through ResUtils
     * and set directly.
     */
    private fun applyTextColor(type: Int, fromKey: Boolean) {
        var colorRes = R.color.nsdk_color_dest_rec_element_text_black
        if (type == 15) {
            colorRes = R.color.nsdk_color_dest_rec_element_text_gray
        }
        if (fromKey) {
            wrapper.applyResource(this, colorRes)
        } else {
            setTextColor(ResUtils.getColor(colorRes, true))
        }
    }

    override fun bindData(data: DestRecElementData) {
        // Html.fromHtml turns tags in data.text into styled spans. Long results are cut with a
        // trailing ellipsis because of the init settings.
        text = Html.fromHtml(data.text)
    }
}
