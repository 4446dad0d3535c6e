// Stand-in for the navigation SDK's element adapter wrapper (ui.adapter.element): the wrapper.ElementWrapper with the element views' own names for sizes and drawables; whether the page's elements are enabled and their orientation.
package com.baidu.navisdk.ui.adapter.element

import android.content.Context
import android.widget.ImageView

class ElementWrapper(context: Context) : com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper(context) {

    fun dimenSize(tag: String?, dimenRes: Int): Int = getDimenPixels(tag, dimenRes)

    fun setDrawable(view: ImageView?, drawableRes: Int) {
        view?.setImageResource(drawableRes)
    }

    private var uiEnabled = true

    var orientation: Int = 0
        private set

    fun setUiEnabled(enabled: Boolean) {
        uiEnabled = enabled
    }

    fun isUiEnabled(): Boolean = uiEnabled

    fun onOrientationChanged(context: Context?, orientation: Int) {
        this.orientation = orientation
    }

    fun updateLayout() {
    }

    fun updateViews() {
    }

    fun onDestroy() {
    }
}
