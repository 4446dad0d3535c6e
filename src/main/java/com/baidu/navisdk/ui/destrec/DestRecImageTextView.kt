/*
 * Horizontal row that shows an optional left icon followed by a text, both sized from the text's
 * content. The constructor inflates the layout into itself and looks up the two child views once.
 * bindData then sets the text, picks the icon and its end margin from summaryText, and shrinks the
 * font for long text. All dimensions come through elementWrapper.dimenSize with this view's tag.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.element.ElementWrapper
import com.baidu.navisdk.ui.widget.BNLinearLayout

class DestRecImageTextView(
    private val tag: String?,
    private val elementWrapper: ElementWrapper,
    type: Int,
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : BNLinearLayout(context, set, defStyle), DestRecElement {

    private val textView: TextView?
    private val leftDrawableView: ImageView?

    init {
        orientation = HORIZONTAL
        // Sets the minimum row height to 13dp so the row keeps its height even when the text is
        // short or the icon is hidden.
        minimumHeight = elementWrapper.dimenSize(tag, R.dimen.navi_dimens_13dp)
        elementWrapper.inflate(
            context,
            R.layout.nsdk_layout_dest_rec_element_img_text,
            this,
            tag
        )
        // Nullable lookups, so binding quietly does nothing for a child the inflated layout lacks.
        textView = findViewById<TextView?>(R.id.bnav_dest_rec_it_text)
        leftDrawableView = findViewById<ImageView?>(R.id.bnav_dest_rec_it_left_drawable)
    }

    override fun bindData(data: DestRecElementData) {
        // An empty text leaves whatever the TextView already shows rather than clearing it.
        if (data.text.length > 0) {
            textView?.text = data.text
        }
        // Both helpers take the full text, so icon margin and font size follow the same rule: at
        // least five characters with no digit counts as long.
        applyLeftIcon(leftDrawableView, data.summaryText, data.text)
        applyTextSize(data.summaryText, data.text)
    }

    private fun applyTextSize(summaryText: String?, text: String) {
        // Example: a five-letter name with no digits gets 12dp, while "P12" or any text under five
        // characters gets 13dp.
        val size = if (!containsDigit(text) && text.length >= 5) {
            elementWrapper.dimenSize(tag, R.dimen.navi_dimens_12dp)
        } else {
            elementWrapper.dimenSize(tag, R.dimen.navi_dimens_13dp)
        }
        // Size is already in pixels from dimenSize, so COMPLEX_UNIT_PX stops Android from scaling
        // it a second time.
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, size.toFloat())
    }

    private fun applyLeftIcon(view: ImageView?, summaryText: String?, text: String) {
        // With a null or empty summaryText the icon's visibility and drawable are left exactly as
        // they were.
        if (view == null || summaryText.isNullOrEmpty()) {
            return
        }

        view.visibility = VISIBLE
        // Only "0", "1" and "2" select a drawable; any other value clears and hides the icon,
        // though its margin is still set below.
        when (summaryText) {
            "0" -> elementWrapper.setDrawable(
                view,
                R.drawable.nsdk_drawable_dest_rec_element_white_park_icon
            )
            "1" -> elementWrapper.setDrawable(
                view,
                R.drawable.nsdk_drawable_dest_rec_element_dest_icon
            )
            "2" -> elementWrapper.setDrawable(
                view,
                R.drawable.nsdk_drawable_charge_white_icon
            )
            else -> {
                view.setImageDrawable(null)
                view.visibility = GONE
            }
        }

        // The cast requires the parent layout to give this child margin-capable params, or it
        // throws ClassCastException.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = 0
        // Long text without digits or summaryText "2" gets a 2dp gap before the text, every other
        // case 3dp.
        layoutParams.marginEnd = if (!containsDigit(text) && text.length >= 5) {
            elementWrapper.dimenSize(tag, R.dimen.navi_dimens_2dp)
        } else if (summaryText == "2") {
            elementWrapper.dimenSize(tag, R.dimen.navi_dimens_2dp)
        } else {
            elementWrapper.dimenSize(tag, R.dimen.navi_dimens_3dp)
        }
        view.layoutParams = layoutParams
    }

    private fun containsDigit(text: String): Boolean {
        for (i in text.indices) {
            if (Character.isDigit(text[i])) {
                return true
            }
        }
        return false
    }
}
