// Stand-in for the navigation SDK's UI adapter wrapper (ui.adapter.wrapper): inflates element layouts and applies sizes, colours and drawables from resources; a key's size overrides are not kept, so every key reads the plain resource; design sizes (dp, sp) in pixels.
package com.baidu.navisdk.ui.adapter.wrapper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

open class ElementWrapper(context: Context) {

    private val appContext: Context = context.applicationContext ?: context

    /** Inflates layout into root and returns root (the layout's view when root is null). */
    fun inflate(context: Context, layout: Int, root: ViewGroup?, key: String?): View =
        LayoutInflater.from(context).inflate(layout, root, root != null)

    /** Inflates layout with root's layout params, into root only when attachToRoot. */
    fun inflate(context: Context, layout: Int, root: ViewGroup?, attachToRoot: Boolean): View =
        LayoutInflater.from(context).inflate(layout, root, attachToRoot)

    /** A size given in the design's dp, in pixels. */
    fun getAdaptedSize(dp: Int): Int = dpToPx(dp)

    /** A text size given in the design's sp, in pixels. */
    fun getAdaptedTextSize(sp: Float): Float = sp * appContext.resources.displayMetrics.scaledDensity

    fun inflateLayout(context: Context, layout: Int, root: ViewGroup?, key: String?): View =
        inflate(context, layout, root, key)

    fun getDimenPixels(key: String?, dimenRes: Int): Int =
        appContext.resources.getDimensionPixelSize(dimenRes)

    fun getPixelSize(key: String?, dimenRes: Int): Int = getDimenPixels(key, dimenRes)

    /** dp to pixels. */
    fun getPixelSize(dp: Int): Int = dpToPx(dp)

    fun dpToPx(dp: Int): Int =
        Math.round(dp * appContext.resources.displayMetrics.density)

    fun setViewBackground(view: View?, drawableRes: Int) {
        view?.setBackgroundResource(drawableRes)
    }

    fun setViewTextColor(view: TextView?, colorRes: Int) {
        view?.setTextColor(ContextCompat.getColor(appContext, colorRes))
    }

    /**
     * Applies a resource by its type: a colour becomes a TextView's text colour, a drawable an
     * ImageView's image or any other view's background. Resource 0 applies nothing.
     */
    fun applyResource(view: View?, res: Int) {
        if (view == null || res == 0) {
            return
        }
        when (appContext.resources.getResourceTypeName(res)) {
            "color" -> if (view is TextView) setViewTextColor(view, res)
            "drawable", "mipmap" -> if (view is ImageView) view.setImageResource(res) else view.setBackgroundResource(res)
        }
    }
}
