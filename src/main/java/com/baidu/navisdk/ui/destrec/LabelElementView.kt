/*
 * Shows a coloured tag with an optional summary beside it. Type 6 and type 5 each pick their own
 * set of tag background, summary background and tag text colour; every other type shares a third
 * set. proNav picks the layout and also whether spacing comes from key-scoped dimens or from plain
 * wrapper pixel sizes. bindData hides the tag when its text is empty. When a summary is present,
 * bindData pulls the tag over it using a negative start margin and a negative left padding.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.ColorInt
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.widget.BNRelativeLayout

class LabelElementView(
    private val key: String?,
    private val wrapper: ElementWrapper,
    private val type: Int,
    private val proNav: Boolean,
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BNRelativeLayout(context, attrs, defStyleAttr), DestRecElement {
    private val summaryText: TextView?
    private val tagText: TextView?

    init {
        wrapper.inflateLayout(
            context, if (proNav) R.layout.nsdk_layout_dest_rec_element_label_text_pro_nav
            else R.layout.nsdk_layout_dest_rec_element_label_text_before_nav,
            this, key
        )
        tagText = findViewById(R.id.tag_text)
        // applyResource receives views that may be null. The tag background and tag text colour
        // depend only on type, so they are set once here and not on each bind.
        wrapper.applyResource(tagText, getTagBackground(type))
        tagText?.setTextColor(getTagColor(type))

        summaryText = findViewById(R.id.summary_text)
        wrapper.applyResource(summaryText, getLabelBackground(type))
        summaryText?.paint?.isFakeBoldText = true
    }

    private fun getLabelBackground(type: Int) = when (type) {
        6 -> R.drawable.nsdk_drawable_dest_rec_element_label_green_bg
        5 -> R.drawable.nsdk_drawable_dest_rec_element_label_red_bg
        else -> R.drawable.nsdk_drawable_dest_rec_element_label_yellow_bg
    }

    private fun getTagBackground(type: Int) = when (type) {
        6 -> R.drawable.nsdk_drawable_dest_rec_element_tag_green_bg
        5 -> R.drawable.nsdk_drawable_dest_rec_element_tag_red_bg
        else -> R.drawable.nsdk_drawable_dest_rec_element_tag_yellow_bg
    }

    @ColorInt
    private fun getTagColor(type: Int) = Color.parseColor(
        when (type) {
            6 -> "#19BFB7"
            5 -> "#FF4D4D"
            else -> "#FF8C19"
        }
    )

    override fun bindData(data: DestRecElementData) {
        if (data.text.isNotEmpty()) {
            tagText?.text = data.text
            tagText?.visibility = VISIBLE
        } else {
            tagText?.visibility = GONE
        }

        // This is null when the tag view is missing or its params do not support margins; in that
        // case the margin changes are skipped.
        val marginLayoutParams = tagText?.layoutParams as? MarginLayoutParams
        val isSummaryVisible = !data.summaryText.isNullOrEmpty()
        if (isSummaryVisible) {
            summaryText?.text = data.summaryText
            summaryText?.visibility = VISIBLE
            marginLayoutParams?.apply {
                // The start margin becomes minus 3dp with proNav, or minus wrapper.getPixelSize(3)
                // without it, which shifts the tag into overlap. Reassigning layoutParams is what
                // makes the changed margin take effect.
                marginStart = -if (proNav) wrapper.getPixelSize(
                    key,
                    R.dimen.navi_dimens_3dp
                ) else wrapper.getPixelSize(3)
                tagText?.layoutParams = this
            }
            // Left padding is the negative value and right padding the positive one; with the 7dp
            // and 4dp dimens that gives (-7dp, 4dp). Top and bottom use this container's own
            // padding, not the tag's.
            val padding = -if (proNav) wrapper.getPixelSize(
                key,
                R.dimen.navi_dimens_7dp
            ) else wrapper.getPixelSize(7)
            val padding2 = if (proNav) wrapper.getPixelSize(
                key,
                R.dimen.navi_dimens_4dp
            ) else wrapper.getPixelSize(4)
            tagText?.setPadding(padding, paddingTop, padding2, paddingBottom)
        } else {
            // Without a summary the margin is reset to 0 and the padding made symmetric, so a
            // rebind after the summary case fully undoes the overlap.
            summaryText?.visibility = GONE
            marginLayoutParams?.apply {
                marginStart = 0
                tagText?.layoutParams = this
            }
            val padding = if (proNav) wrapper.getPixelSize(
                key,
                R.dimen.navi_dimens_4dp
            ) else wrapper.getPixelSize(4)
            tagText?.setPadding(padding, paddingTop, padding, paddingBottom)
        }
    }
}
