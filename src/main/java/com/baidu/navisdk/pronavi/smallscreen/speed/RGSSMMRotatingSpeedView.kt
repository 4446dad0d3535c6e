/*
 * A small-screen version of the rotating speed view that uses the ui context's adapter, when one
 * is given, for layout inflation, speed text size, backgrounds and text colors, all under one tag
 * key. Without a ui context, each of these falls back to the parent class. The constructors differ
 * only in whether a ui context is supplied.
 */
package com.baidu.navisdk.pronavi.smallscreen.speed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMRotatingSpeedView

class RGSSMMRotatingSpeedView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, uiContext: RGUiContext?
) : RGMMRotatingSpeedView(context, attrs, defStyleAttr, uiContext) {

    constructor(uiContext: RGUiContext, attrs: AttributeSet?)
            : this(uiContext.getApplicationContext(), attrs, 0, uiContext)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : this(context, attrs, defStyleAttr, null)

    override fun inflateLayout(context: Context, uiContext: RGUiContext?) {
        if (uiContext == null) {
            super.inflateLayout(context, uiContext)
        } else {
            // Attaches the layout to this view and tags it with KEY, the same key that
            // getSpeedNumSize uses for its size lookup.
            uiContext.getUiAdapter().inflate(context, layoutId, this, true, KEY);
        }
    }

    override fun getSpeedNumSize(speed: String): Int {
        val id = R.dimen.nsdk_rg_ss_green_speed_speed_text_size
        // The size comes from the adapter by KEY, or from the resource dimension when there is no
        // ui context or adapter; the speed string does not change it.
        return uiContext?.getUiAdapter()?.getTagDimensionPixelSize(KEY, id) ?: context.resources.getDimensionPixelOffset(id);
    }

    override fun setBackground(view: View, id: Int) {
        // Super handles the background when the safe-call chain yields null, as when there is no
        // ui context.
        uiContext?.getUiAdapter()?.setBackground(view, id) ?: super.setBackground(view, id)
    }

    override fun setTextColor(textView: TextView, colorId: Int) {
        uiContext?.getUiAdapter()?.setTextColor(textView, colorId) ?: super.setTextColor(textView, colorId)
    }

    override fun getLayoutId() = R.layout.nsdk_layout_rg_ss_green_light_top_speed_part

    companion object {
        private const val KEY = "ace_speed"
    }
}
