/*
 * Builds a horizontal icon-plus-text chip whose look is fixed by the type passed in. The
 * constructor applies the background, inflates the layout, then runs per-type helpers for text
 * colour, margins, typeface, size, icon drawable and icon visibility, and sets the minimum height
 * last. bindData only sets the text, so a view keeps its type's styling for its whole life. Any
 * type a helper does not list falls to that helper's default: no background resource, #FFFFFF
 * text, the default typeface, a hidden icon and a zero minimum height.
 */
package com.baidu.navisdk.ui.destrec

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper
import com.baidu.navisdk.ui.widget.BNLinearLayout

/**
 * ElementTypeIcon=8/9/10/13/24/18/19 时用这种样式
 */
class ImgTextElementView(
    private val key: String?,
    private val wrapper: ElementWrapper,
    private val type: Int,
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : BNLinearLayout(context, attrs, defStyleAttr), DestRecElement {

    private val textView: TextView?
    private val iconView: ImageView?

    init {
        orientation = HORIZONTAL
        // The background is applied before inflation. getBackgroundRes returns 0 for every type
        // other than 8, 9, 10, 18 and 19.
        wrapper.applyResource(this, getBackgroundRes(type))
        wrapper.inflateLayout(context, R.layout.nsdk_layout_dest_rec_element_img_text, this, key)
        textView = findViewById(R.id.bnav_dest_rec_it_text)
        iconView = findViewById(R.id.bnav_dest_rec_it_left_drawable)

        // The styling helpers run after findViewById because each needs the inflated views.
        // applyMargins also relies on the layout params that inflation gives the text view.
        textView?.setTextColor(getTextColor(type))
        applyMargins(textView, type)
        applyTypeface(textView, type)
        applyTextSize(textView, type)
        applyIcon(iconView, type)

        iconView?.visibility = getIconVisibility(type)

        updateMinimumHeight()
    }

    /**
     * Types 18 and 19 share the same 4-radius white background resource.
     */
    private fun getBackgroundRes(type: Int) = when (type) {
        8 -> R.drawable.bnav_rg_dest_rec_element_img_text_white_bg
        10 -> R.drawable.bnav_rg_dest_rec_element_img_text_red_bg
        9 -> R.drawable.bnav_rg_dest_rec_element_img_text_yellow_bg
        18 -> R.drawable.bnav_rg_dest_rec_element_img_text_white_bg_4_radius
        19 -> R.drawable.bnav_rg_dest_rec_element_img_text_white_bg_4_radius
        else -> 0
    }

    @ColorInt
    private fun getTextColor(type: Int) = Color.parseColor(
        when (type) {
            19 -> "#1454B8"
            8 -> "#1454B8"
            18 -> "#F4304D"
            else -> "#FFFFFF"
        }
    )

    /**
     * The icon is visible only for types 9, 10, 18 and 19. applyIcon sets a drawable only for 18
     * and 19, so types 9 and 10 show whatever image the layout's view already holds.
     */
    private fun getIconVisibility(type: Int) = when (type) {
        9,
        10,
        18,
        19 -> VISIBLE
        else -> GONE
    }

    /**
     * Types 8, 9, 10, 18 and 19 all get the key-scoped 17dp height. Every other type gets 0, so
     * its content alone decides the height.
     */
    private fun updateMinimumHeight() {
        minimumHeight = when (type) {
            8,
            10,
            9 -> wrapper.getPixelSize(key, R.dimen.navi_dimens_17dp)
            19,
            18 -> wrapper.getPixelSize(key, R.dimen.navi_dimens_17dp)
            else -> 0
        }
    }

    private fun applyMargins(view: TextView?, type: Int) {
        if (type == 8) {
            (view!!.layoutParams as MarginLayoutParams).apply {
                leftMargin = wrapper.getPixelSize(key, R.dimen.navi_dimens_3dp)
                rightMargin = wrapper.getPixelSize(key, R.dimen.navi_dimens_3dp)
            }
        }
    }

    /**
     * Types 8, 9, 10, 18, 19 and 24 get DEFAULT_BOLD. Type 13 keeps the default face but turns on
     * a fake-bold paint, which thickens strokes without loading a bold font.
     */
    private fun applyTypeface(view: TextView?, type: Int) {
        when (type) {
            10,
            8,
            18,
            9 -> {
                view?.typeface = Typeface.DEFAULT_BOLD
            }
            24, 19 -> {
                view?.typeface = Typeface.DEFAULT_BOLD
            }
            13 -> {
                view?.typeface = Typeface.DEFAULT
                view?.paint?.isFakeBoldText = true
            }
            else -> view?.typeface = Typeface.DEFAULT
        }
    }

    /**
     * Only type 13 (12dp) and type 24 (11dp) override the layout's text size. Both sizes are
     * key-scoped pixel values applied as px.
     */
    private fun applyTextSize(view: TextView?, type: Int) {
        when (type) {
            13 -> {
                val pixelSize = wrapper.getPixelSize(key, R.dimen.navi_dimens_12dp)
                view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize.toFloat())
            }
            24 -> {
                val pixelSize = wrapper.getPixelSize(key, R.dimen.navi_dimens_11dp)
                view?.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSize.toFloat())
            }
        }
    }

    private fun applyIcon(view: ImageView?, type: Int) {
        if (view == null) {
            return
        }
        when (type) {
            18 -> {
                wrapper.applyResource(view, R.drawable.nsdk_drawable_dest_rec_element_red_park_icon)
            }
            19 -> {
                wrapper.applyResource(
                    view,
                    R.drawable.nsdk_drawable_dest_rec_element_blue_park_icon
                )
            }
        }
    }

    override fun bindData(data: DestRecElementData) {
        // Empty text leaves the layout's existing text in place rather than clearing it.
        if (data.text.isNotEmpty()) {
            textView?.text = data.text
        }
    }
}
