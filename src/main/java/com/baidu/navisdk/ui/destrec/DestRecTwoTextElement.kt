/*
 * Shows a pair of texts for a destination recommendation element, with a spacer between them and
 * an optional divider line. The constructor inflates the layout, looks up the views, then styles
 * the divider and both texts from elementType. bindData only sets the spacer's visibility and the
 * text contents. elementType decides both the font of each side and which data field goes on which
 * side, and these two choices are made separately.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.TextView

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.widget.BNLinearLayout

class DestRecTwoTextElement(
    private val itemKey: String?,
    private val elementWrapper: ElementWrapper,
    private val elementType: Int,
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BNLinearLayout(context, attrs, defStyle), DestRecElement {

    private val leftText: TextView?
    private val rightText: TextView?
    private val splitView: View?
    private val divideLine: View?

    init {
        // Inflating must come first, because the findViewById calls below look up views inside
        // this layout and would get null otherwise.
        elementWrapper.inflate(context, R.layout.nsdk_layout_dest_rec_element_two_text, this, itemKey)
        orientation = VERTICAL
        leftText = findViewById(R.id.left_text)
        rightText = findViewById(R.id.right_text)
        divideLine = findViewById(R.id.divide_line)
        splitView = findViewById(R.id.split_view)
        setLineVisibleState(divideLine)
        setLeftText(elementType)
        setRightText(elementType)
    }

    private fun setLeftText(elementType: Int) {
        // element type 27 shows a larger bold left text
        if (elementType == 27) {
            leftText?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                elementWrapper.getDimenPixels(itemKey, R.dimen.navi_dimens_13dp).toFloat()
            )
            leftText?.typeface = Typeface.DEFAULT_BOLD
        } else {
            // All other types get a 12dp left text and keep the typeface from the layout.
            leftText?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                elementWrapper.getDimenPixels(itemKey, R.dimen.navi_dimens_12dp).toFloat()
            )
        }
    }

    private fun setLineVisibleState(line: View?) {
        // other element types leave the divider as inflated
        when (elementType) {
            17, 31 -> {
                line?.visibility = View.GONE
            }
            21, 27, 28 -> {
                line?.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    private fun setRightText(elementType: Int) {
        // Together with setLeftText, type 27 ends with a 13dp bold left text and a 12dp right
        // text, while type 21 gets a 12dp left text and a 13dp bold right text.
        if (elementType == 27 || elementType == 28) {
            rightText?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                elementWrapper.getDimenPixels(itemKey, R.dimen.navi_dimens_12dp).toFloat()
            )
        } else {
            rightText?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                elementWrapper.getDimenPixels(itemKey, R.dimen.navi_dimens_13dp).toFloat()
            )
            rightText?.typeface = Typeface.DEFAULT_BOLD
        }
    }

    override fun bindData(data: DestRecElementData) {
        // The spacer shows only when both texts are present. For example, text "A" with a null
        // summaryText hides it.
        if (data.text.isNotEmpty() && !data.summaryText.isNullOrEmpty()) {
            splitView?.visibility = View.VISIBLE
        } else {
            splitView?.visibility = View.GONE
        }
        // these element types put the main text on the left
        when (elementType) {
            21, 28, 31 -> {
                leftText?.text = data.text
                rightText?.text = data.summaryText
            }
            else -> {
                leftText?.text = data.summaryText
                rightText?.text = data.text
            }
        }
    }
}
