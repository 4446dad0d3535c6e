/*
 * Interval speed background for the small screen. When it is built with a UI context, it replaces
 * maxSize and minSize with values read from its XML attributes. The init block runs after the
 * parent constructor and walks the attribute set. It turns nsdk_maxSize and nsdk_minSize into
 * DimenAttr values and asks DimenCommonView for the adapter-sized value under the interval_speed
 * tag. A result of zero or less falls back to a fixed dimension resource. With no UI context or no
 * attributes, the sizes stay as RGMMIntervalSpeedBgView set them.
 */
package com.baidu.navisdk.pronavi.smallscreen.intervalSpeed

import android.content.Context
import android.util.AttributeSet

import androidx.annotation.DimenRes

import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.speed.interval.RGMMIntervalSpeedBgView
import com.baidu.navisdk.util.jar.JarUtils
import com.baidu.navisdk.util.jar.style.DimenAttr
import com.baidu.navisdk.util.jar.style.DimenCommonView

class RGSSMMIntervalSpeedBgView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    uiContext: RGUiContext?
) : RGMMIntervalSpeedBgView(context, attrs, defStyleAttr) {

    /**
     * These plain-context constructors pass a null UI context, so init skips the per-widget size
     * lookup.
     */
    @JvmOverloads
    constructor(context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0) : this(context, attr, defStyleAttr, null)

    /**
     * The view is built on the application context taken from the UI context.
     */
    constructor(uiContext: RGUiContext, attr: AttributeSet?) : this(uiContext.getApplicationContext(), attr, 0, uiContext)

    init {
        // Size attributes are only resolved per widget when a UI context is available
        if (uiContext != null && attrs != null) {
            for (index in 0 until attrs.attributeCount) {
                val name = attrs.getAttributeName(index)
                val value = attrs.getAttributeValue(index)
                if (name == "nsdk_maxSize") {
                    // maxSize falls back to the view height resource, while minSize below falls
                    // back to the view width resource.
                    maxSize = getTargetDimen(name, value, uiContext, R.dimen.nsdk_rg_ss_interval_speed_view_height)
                } else if (name == "nsdk_minSize") {
                    minSize = getTargetDimen(name, value, uiContext, R.dimen.nsdk_rg_ss_interval_speed_view_width)
                }
            }
        }
    }

    private fun getTargetDimen(name: String, value: String?, uiContext: RGUiContext?, @DimenRes normalSize: Int): Int {
        val attr = DimenAttr.createDimenAttr(name, value, resources)
        // toInt truncates, so a computed 47.8 becomes 47.
        var size = DimenCommonView.getTargetDimen(attr, uiContext?.getUiAdapter()?.getBNUIAdapterSize(), "interval_speed").toInt()
        // A size of 0 or less is replaced by the resource default.
        if (size <= 0) {
            size = getDimensionPixelOffset(uiContext, normalSize)
        }
        return size
    }

    private fun getDimensionPixelOffset(uiContext: RGUiContext?, @DimenRes normalSize: Int): Int {
        // The adapter path uses getDimensionPixelSize, which rounds, while the SDK resource
        // fallback uses getDimensionPixelOffset, which truncates.
        return uiContext?.getUiAdapter()?.getDimensionPixelSize(normalSize) ?: JarUtils.getResources().getDimensionPixelOffset(normalSize)
    }
}
