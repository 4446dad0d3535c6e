/*
 * Shows a small colored tag label for a destination recommendation element. The constructor sets
 * padding, text size, text color and background from the element type and isPro. bindData later
 * fills in the text, parsed as HTML. With isPro, sizes, colors and the background go through
 * elementWrapper keyed by itemKey. Otherwise sizes come from dpToPx, and colors and drawables come
 * from ResUtils.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity

import androidx.appcompat.widget.AppCompatTextView

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.util.ResUtils

class DestRecTagView(
    itemKey: String?,
    private val elementWrapper: ElementWrapper,
    private val elementType: Int,
    isPro: Boolean,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyle), DestRecElement {

    init {
        // Horizontal padding is 3dp on each side and there is none vertically, all in pixels.
        val sidePad = if (isPro) {
            elementWrapper.getDimenPixels(itemKey, R.dimen.navi_dimens_3dp)
        } else {
            elementWrapper.dpToPx(3)
        }
        val vPad = 0
        setPadding(sidePad, vPad, sidePad, vPad)
        val textSize = if (isPro) {
            elementWrapper.getDimenPixels(itemKey, R.dimen.navi_dimens_11dp)
        } else {
            elementWrapper.dpToPx(11)
        }
        // Both branches above already give pixels, so the unit is PX to avoid scaling the size a
        // second time.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        applyTextColor(elementType, isPro)
        applyBackground(elementType, isPro)
        includeFontPadding = false
        gravity = Gravity.CENTER_VERTICAL
    }

    private fun applyBackground(elementType: Int, isPro: Boolean) {
        // Types 16, 1 and 3 pick orange, green and gray, and any other type, such as 5, falls back
        // to blue. applyTextColor uses the same mapping, so the text and background colors stay
        // matched.
        val bgRes = when (elementType) {
            16 -> {
                R.drawable.nsdk_drawable_dest_rec_element_orange_bg
            }
            1 -> {
                R.drawable.nsdk_drawable_dest_rec_element_green_bg
            }
            3 -> {
                R.drawable.nsdk_drawable_dest_rec_element_gray_bg
            }
            else -> {
                R.drawable.nsdk_drawable_dest_rec_element_blue_bg
            }
        }
        if (isPro) {
            elementWrapper.setViewBackground(this, bgRes)
        } else {
            background = ResUtils.getDrawable(bgRes, true)
        }
    }

    private fun applyTextColor(elementType: Int, isPro: Boolean) {
        val colorRes = when (elementType) {
            16 -> {
                R.color.nsdk_color_dest_rec_element_text_orange
            }
            1 -> {
                R.color.nsdk_color_dest_rec_element_text_green
            }
            3 -> {
                R.color.nsdk_color_dest_rec_element_text_gray
            }
            else -> {
                R.color.nsdk_color_dest_rec_element_text_blue
            }
        }
        if (isPro) {
            elementWrapper.setViewTextColor(this, colorRes)
        } else {
            setTextColor(ResUtils.getColor(colorRes, true))
        }
    }

    override fun bindData(data: DestRecElementData) {
        // The text is parsed as HTML, so markup in it is rendered rather than shown literally.
        text = Html.fromHtml(data.text)
    }
}
