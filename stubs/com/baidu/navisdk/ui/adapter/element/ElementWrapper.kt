// Stand-in for the navigation SDK's element adapter wrapper (ui.adapter.element): the wrapper.ElementWrapper with the element views' own names for sizes and drawables.
package com.baidu.navisdk.ui.adapter.element

import android.content.Context
import android.widget.ImageView

class ElementWrapper(context: Context) : com.baidu.navisdk.ui.adapter.wrapper.ElementWrapper(context) {

    fun dimenSize(tag: String?, dimenRes: Int): Int = getDimenPixels(tag, dimenRes)

    fun setDrawable(view: ImageView?, drawableRes: Int) {
        view?.setImageResource(drawableRes)
    }
}
