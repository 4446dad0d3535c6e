/*
 * Renders one line where the "%s" placeholder in the data text is replaced by summaryText, which
 * is drawn larger and bold between normal-size surrounding text. Layout inflation and the single
 * TextView lookup happen once in the constructor, and bindData rebuilds the whole spannable on
 * each call.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.element.ElementWrapper
import com.baidu.navisdk.ui.widget.BNLinearLayout

class DestRecSpannableTextView(
    private val tag: String?,
    private val elementWrapper: ElementWrapper,
    type: Int,
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : BNLinearLayout(context, set, defStyle), DestRecElement {

    private val spannableView: TextView?

    init {
        orientation = HORIZONTAL
        elementWrapper.inflate(
            context,
            R.layout.nsdk_layout_dest_rec_element_spannable_text,
            this,
            tag
        )

        spannableView = findViewById<TextView?>(R.id.bnav_dest_rec_element_spannable)
    }

    override fun bindData(data: DestRecElementData) {
        val text = data.text
        // Example: "评分%s分" splits into ["评分", "分"]; text without "%s" yields one part and is shown
        // unchanged.
        val parts = text.split("%s")

        if (parts.size < 2) {
            spannableView?.text = text
            return
        }

        // Only the text around the first placeholder is kept; a null summaryText becomes an empty
        // insert.
        val displayString =
            parts[0] + (data.summaryText ?: "") + parts[1]

        val spannable = SpannableString(displayString)
        val scoreStart = parts[0].length
        // Example: parts[0] "评分" and summaryText "4.8" give the range 2 to 5; with a null summary
        // start equals end and the large and bold spans cover nothing.
        val scoreEnd = scoreStart + (data.summaryText?.length ?: 0)

        val largeTextSize = AbsoluteSizeSpan(
            elementWrapper.dimenSize(tag, R.dimen.navi_dimens_19dp)
        )
        val normalTextSize = AbsoluteSizeSpan(
            elementWrapper.dimenSize(tag, R.dimen.nsdk_rg_parking_rec_panel_normal_text_size)
        )

        spannable.setSpan(
            largeTextSize,
            scoreStart,
            scoreEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(normalTextSize, 0, scoreStart, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A fresh span with the same size is needed because setting one span object again on a
        // Spannable moves it rather than adding a second range.
        spannable.setSpan(
            AbsoluteSizeSpan(normalTextSize.size),
            scoreEnd,
            displayString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            scoreStart,
            scoreEnd,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableView?.text = spannable
    }
}
