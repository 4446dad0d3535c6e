/*
 * Turns a dimension resource into pixels, using the UI context's dimension provider while
 * useUiDimens is true, and otherwise reading the Android context's resources directly.
 */
package com.baidu.navisdk.pronavi.smallscreen.utils

import androidx.annotation.DimenRes
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

internal object SmallScreenDimenHelper {

    private var useUiDimens = true

    fun getPixelSize(uiContext: RGUiContext, @DimenRes resId: Int) : Int {
        return if (useUiDimens) {
            uiContext.getDimensionProvider().getDimensionPixelSize(resId)
        } else {
            uiContext.getContext().resources.getDimensionPixelSize(resId)
        }
    }
}
