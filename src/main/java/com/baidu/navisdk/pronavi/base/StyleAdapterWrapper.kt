/*
 * Keeps one size adapter and one inflater factory side by side and routes a UI module's style and
 * size calls to them. Measurement, colour and text-size lookups go to the adapter. Inflation and
 * resource setters go through the factory, which is built on top of that adapter. Each inflate
 * overload inflates through the factory, then runs applyStyle on the new view tree so the named
 * style's dimensions are applied before the view is returned. Lifecycle calls such as release,
 * updateAllViewSize and onUpdateStyle run the interface's default step first and then the
 * factory's own step.
 */
package com.baidu.navisdk.pronavi.base

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.baidu.navisdk.model.datastruct.WidgetZoomFactor
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.adapter.BNUIAdapterSize
import com.baidu.navisdk.ui.adapter.i.ElementWrapper
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterSize
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.jar.JarUtils

class StyleAdapterWrapper(context: RGUiContext, uiMode: Int, isScale: Boolean, isDimenResolveOff: Boolean, widgetZoomFactorMap: HashMap<String?, WidgetZoomFactor?>?, factor: Pair<Float?, Float?>?) : ElementWrapper {
    /**
     * Built on the application context, so it does not hold the UI context given to the
     * constructor.
     */
    private val adapter: BNUIAdapterSize
    private val styleHelper: BNInflaterFactoryForSize

    init {
        val applicationContext = context.getApplicationContext()
        // The adapter must be created first, because the factory below is handed this same
        // instance and sizes views through it.
        adapter = BNUIAdapterSize(applicationContext, uiMode, isScale, widgetZoomFactorMap, factor)

        // The inflater factory gets the UI context itself, not its application context
        styleHelper = BNInflaterFactoryForSize(context, adapter, isDimenResolveOff)
    }

    override fun getBNUIAdapterSize(): IBNUIAdapterSize {
        return adapter
    }

    /**
     * The interface's own release runs before the factory drops its cached dimension styles.
     */
    override fun release() {
        super.release()
        styleHelper.releaseDimenNullStyle()
    }

    override fun updateAllViewSize() {
        super.updateAllViewSize()
        styleHelper.updateViewDimenStyle()
    }

    /**
     * Only the adapter is re-attached; the factory keeps the UI context it was built with.
     */
    override fun attach(context: Context, uiMode: Int) {
        adapter.attach(context, uiMode)
    }

    override fun getDimensionPixelSize(resId: Int): Int {
        return adapter.getDimensionPixelSize(resId)
    }

    override fun getResColor(resId: Int): Int {
        return adapter.getResColor(resId)
    }

    override fun getTagDimension(dimenTag: String?, resId: Int): Int {
        return adapter.getTagDimension(dimenTag, resId)
    }

    override fun dip2px(dip: Float): Float {
        return adapter.dip2px(dip)
    }

    override fun getTagColor(colorTag: String?, resId: Int): Int {
        return adapter.getTagColor(colorTag, resId)
    }

    override fun getTagDimensionPixelSize(tagDimension: String?, resId: Int): Int {
        return adapter.getTagDimensionPixelSize(tagDimension, resId)
    }

    override fun getTextSize(sizeTag: String?, sp: Float): Float {
        return adapter.getTextSize(sizeTag, sp)
    }

    /**
     * All three overloads share this pattern, with the view passed on to applyStyle even when
     * inflation returns null.
     */
    override fun inflate(context: Context?, layoutId: Int, styleName: String?): View? {
        val view = JarUtils.inflateStyle(context, layoutId, null, styleHelper)
        applyStyle(view, styleName)
        return view
    }

    override fun inflate(context: Context?, layoutId: Int, root: ViewGroup?, styleName: String?): View? {
        val view = JarUtils.inflateStyle(context, layoutId, root, styleHelper)
        applyStyle(view, styleName)
        return view
    }

    override fun inflate(context: Context?, layoutId: Int, root: ViewGroup?, attachToRoot: Boolean, styleName: String?): View? {
        val view = JarUtils.inflateStyle(context, layoutId, root, attachToRoot, styleHelper)
        applyStyle(view, styleName)
        return view
    }

    override fun setBackground(v: View?, resId: Int) {
        ResUtils.setBackground(v, resId, styleHelper)
    }

    override fun setTextColor(tv: TextView?, resId: Int) {
        ResUtils.setTextColor(tv, resId, styleHelper)
    }

    override fun setImageResource(imageView: ImageView?, resId: Int) {
        ResUtils.setImageResource(imageView, resId, styleHelper)

    }

    /**
     * The style named by styleName is applied to the view and all of its children, not just the
     * root.
     */
    fun applyStyle(view: View?, styleName: String?) {
        styleHelper.updateViewDimenWithChildren(view, styleName)
    }

    override fun onDestroy() {

    }


    /**
     * A null view is ignored, so the factory's removeFromCache only ever receives a real view.
     */
    override fun removeFromCache(view: View?) {
        if (view != null) {
            styleHelper.removeFromCache(view)
        }
    }

    /**
     * After the interface's default handling, the factory is told whether day mode is on so it can
     * restyle the views it tracks.
     */
    override fun onUpdateStyle(dayModel: Boolean) {
        super.onUpdateStyle(dayModel)
        styleHelper.updateStyle(dayModel)
    }

    /**
     * Only a GradientDrawable background is changed; any other background, or a null view, is left
     * as it is. For example, if the adapter resolves resId to 12 pixels, cornerRadius becomes 12f.
     */
    override fun updateDrawableRadiusSize(sourceTag: String?, view: View?, resId: Int) {
        val drawable = view?.background
        if (drawable is GradientDrawable) {
            val radius = getDimensionPixelSize(resId)
            drawable.cornerRadius = radius.toFloat()
        }
    }

    companion object {
        /**
         * Forwards every argument unchanged to the constructor.
         */
        fun create(
            context: RGUiContext,
            uiMode: Int,
            isScale: Boolean,
            isDimenResolveOff: Boolean,
            widgetZoomFactorMap: HashMap<String?, WidgetZoomFactor?>?,
            factor: Pair<Float?, Float?>?
        ): StyleAdapterWrapper {
            return StyleAdapterWrapper(
                context,
                uiMode,
                isScale,
                isDimenResolveOff,
                widgetZoomFactorMap,
                factor
            )
        }
    }
}
