package com.baidu.navisdk.pronavi.ui.speed

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.baidu.navisdk.util.jar.JarUtils

/**
 * The speed view: inflates getLayoutId() into itself (attachLayout), keeps it as mInnerView and
 * shows the speed text in its first TextView.
 */
abstract class BaseSpeedView @JvmOverloads constructor(
    context: Context, set: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, set, defStyle) {

    protected var mInnerView: View? = null

    abstract fun getLayoutId(): Int

    protected fun attachLayout() {
        if (mInnerView == null) {
            mInnerView = JarUtils.inflate(context, getLayoutId(), this, true)
        }
    }

    fun updateSpeed(text: String, over: Boolean, unit: String) {
        attachLayout()
        findText(this)?.text = text
    }

    private fun findText(view: View): TextView? {
        if (view is TextView) return view
        if (view is android.view.ViewGroup) {
            for (i in 0 until view.childCount) findText(view.getChildAt(i))?.let { return it }
        }
        return null
    }
}
