package com.talteno.base.utils

import android.content.Context

object DisplayUtils {

    /** Density pixels to whole pixels, rounded to the nearest (10dp at density 3.0 gives 30). */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dpToPx(context, dp.toFloat())
}
