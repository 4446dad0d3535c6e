package com.baidu.navisdk.pronavi.util

import android.view.View
import android.view.ViewGroup

/**
 * Sets one margin of a view laid out with margins (nothing for another view or none), laying it out
 * again when the margin changes.
 */
object RGMarginUtils {

    fun setMarginBottom(view: View?, marginBottom: Int) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.bottomMargin != marginBottom) {
            params.bottomMargin = marginBottom
            view.requestLayout()
        }
    }

    fun setMarginTop(view: View?, marginTop: Int) {
        val params = view?.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        if (params.topMargin != marginTop) {
            params.topMargin = marginTop
            view.requestLayout()
        }
    }
}
