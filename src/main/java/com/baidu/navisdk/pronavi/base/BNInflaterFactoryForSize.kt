/*
 * An inflater factory for the navigation UI that creates views and also records each view's
 * size-related XML attributes so their dimensions can be re-applied later. onCreateView builds the
 * view, then parseSizeAttrs turns padding, margin, size and text-size attributes into DimenAttr
 * objects. These are held in a DimenCommonView cached in mDimenCommonViewMap. updateViewDimen and
 * its tree and all-entries variants look those entries up and call updateDimen with uiAdapterSize.
 * createView and getConstructor together let view classes receive the RGUiContext in place of a
 * plain Context.
 */
package com.baidu.navisdk.pronavi.base

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterSize
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.style.BNInflaterFactory
import com.baidu.navisdk.util.jar.style.DimenAttr
import com.baidu.navisdk.util.jar.style.DimenCommonView
import java.lang.reflect.Constructor
import java.util.concurrent.ConcurrentHashMap

class BNInflaterFactoryForSize(private val uiContext: RGUiContext, uiAdapterSize: IBNUIAdapterSize,
                               isDimenResolveOff: Boolean
) : BNInflaterFactory() {

    /**
     * Entries are stored under DimenCommonView.mKey, but updateViewDimen looks them up by
     * view.hashCode(), so a view is found only when the two agree. The ConcurrentHashMap iterator
     * allows removal and additions during the pruning loops.
     */
    private val mDimenCommonViewMap = ConcurrentHashMap<Int, DimenCommonView>()
    private var isDimenResolveOff = isDimenResolveOff
    private var uiAdapterSize = uiAdapterSize
    private var mDayStyle = false

    init {
        // Seeded from the current resource style, so an updateStyle call with the same value is
        // skipped.
        this.mDayStyle = ResUtils.isDayStyle()
    }

    override fun getFactory2(): BNInflaterFactory {
        return this
    }

    override fun updateStyle(dayStyle: Boolean) {
        // If false is stored and false arrives, this returns at once; if false is stored and true
        // arrives, it stores true and runs handleUpdateStyle once.
        if (dayStyle == mDayStyle) {
            return
        }
        mDayStyle = dayStyle
        handleUpdateStyle()
    }

    override fun releaseNullStyle() {
        super.releaseNullStyle()
    }

    /**
     * The four padding slots are attr for left, attr1 for top, attr2 for right and attr3 for
     * bottom. A later attribute for the same slot overwrites an earlier one, so attribute order
     * decides the result.
     */
    private fun parseSizeAttrs(parent: View?, context: Context, attrs: AttributeSet, view: View?) {
        if (view == null) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.log("BNInflaterFactoryForSize", "parseSizeAttrs fail view is null")
            }
            return
        }
        val resources = context.resources
        var attrList: ArrayList<DimenAttr>? = null
        var attr: DimenAttr? = null
        var attr1: DimenAttr? = null
        var attr2: DimenAttr? = null
        var attr3: DimenAttr? = null
        val attrCount = attrs.attributeCount
        for (i in 0 until attrCount) {
            val attrName = attrs.getAttributeName(i)
            val attrValue = attrs.getAttributeValue(i)
            var dimenAttr: DimenAttr? = null;
            when (attrName) {
                "paddingLeft" -> attr = DimenAttr.createDimenAttr(attrName, attrValue, resources)
                "paddingTop" -> attr1 = DimenAttr.createDimenAttr(attrName, attrValue, resources)
                "paddingRight" -> attr2 = DimenAttr.createDimenAttr(attrName, attrValue, resources)
                "paddingBottom" -> attr3 = DimenAttr.createDimenAttr(attrName, attrValue, resources)
                "paddingHorizontal" -> attr =
                    DimenAttr.createDimenAttr(attrName, attrValue, resources).apply {
                        // The horizontal form fills the left and right slots with the same
                        // DimenAttr object; the vertical form does the same for top and bottom.
                        attr2 = this
                    }
                "paddingVertical" -> attr1 =
                    DimenAttr.createDimenAttr(attrName, attrValue, resources).apply {
                        attr3 = this
                    }
                "paddingStart", "paddingEnd" -> DimenAttr.createDimenAttr(
                    attrName,
                    attrValue,
                    resources
                ).apply {
                    // In LTR, paddingStart goes to the left slot and paddingEnd to the right. In
                    // any other direction the two swap.
                    if (ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_LTR) {
                        if (attrName == "paddingStart") {
                            attr = this
                        } else {
                            attr2 = this
                        }
                    } else {
                        if (attrName == "paddingEnd") {
                            attr = this
                        } else {
                            attr2 = this
                        }
                    }
                }

                "layout_width",
                "layout_height",
                "textSize",
                "minWidth",
                "minHeight",
                "layout_marginLeft",
                "layout_marginTop",
                "layout_marginRight",
                "layout_marginBottom",
                "layout_marginVertical",
                "layout_marginHorizontal",
                "layout_marginStart",
                "layout_marginEnd",
                "layout_goneMarginStart",
                "layout_goneMarginEnd",
                "layout_goneMarginLeft",
                "layout_goneMarginRight",
                "layout_goneMarginTop",
                "layout_goneMarginBottom",
                -> dimenAttr = DimenAttr.createDimenAttr(attrName, attrValue, resources)
            }
            // Only the listed non-padding names set dimenAttr, and every other attribute is
            // ignored. The list is created lazily, so it stays null for views without such
            // attributes.
            if (dimenAttr != null) {
                if (attrList == null) {
                    attrList = ArrayList()
                }
                attrList.add(dimenAttr)
            }
        }
        // An entry is cached only when some size attribute was found. Views with none never enter
        // the map, so updateViewDimen does nothing for them.
        if (attr != null || attr1 != null || attr2 != null || attr3 != null || (attrList != null && attrList.size > 0)) {
            val dimenCommonView = DimenCommonView(view, attrList)
            dimenCommonView.setPaddingAttr(attr, attr1, attr2, attr3)
            addToDimenCache(dimenCommonView)
        }
    }

    @Synchronized
    private fun addToDimenCache(dimenCommonView: DimenCommonView) {
        // This replaces any earlier entry with the same key, so the most recent entry under that
        // key is kept.
        mDimenCommonViewMap[dimenCommonView.mKey] = dimenCommonView
    }

    /**
     * A non-null tag first overwrites the entry's mWidgetTag, and the change is logged when it
     * differs. Then updateDimen runs with uiAdapterSize. A view without a cached entry is skipped
     * silently.
     */
    fun updateViewDimen(view: View?, tag: String? = null) {
        if (view == null) {
            return
        }
        val key = view.hashCode()
        val dimenCommonView = mDimenCommonViewMap[key]
        if (tag != null) {
            if (LogModule.PRO_NAV.isLoggable()) {
                if (dimenCommonView?.mWidgetTag != tag) {
                    LogModule.PRO_NAV.log(
                        "BNInflaterFactoryForSize", "updateViewDimen tag diff:"
                                + dimenCommonView?.mWidgetTag + " -> " + tag
                    )
                }
            }
            dimenCommonView?.mWidgetTag = tag
        }
        dimenCommonView?.updateDimen(uiAdapterSize)
    }

    fun updateViewDimenWithChildren(view: View?, tag: String?) {
        // Skips walking the view tree when nothing was recorded.
        if (mDimenCommonViewMap.isEmpty()) {
            return
        }
        updateViewDimen(view, tag)
        // The depth-first recursion passes the same tag to every descendant, so the whole subtree
        // ends up with one mWidgetTag.
        if (view is ViewGroup) {
            val vg = view
            val childCount = vg.childCount
            for (i in 0 until childCount) {
                val child = vg.getChildAt(i)
                updateViewDimenWithChildren(child, tag)
            }
        }
    }

    /**
     * Entries whose view reference returns null are cleared and dropped, and live views are
     * refreshed. updateViewDimen re-fetches each entry through view.hashCode().
     */
    fun updateViewDimenStyle() {
        if (mDimenCommonViewMap.isEmpty()) {
            return
        }
        val iterator = mDimenCommonViewMap.entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val dimenCommonView = item.value
            val view = dimenCommonView?.mView?.get()
            if (view == null) {
                dimenCommonView?.clear()
                iterator.remove()
            } else {
                updateViewDimen(view, null)
            }
        }
    }

    /**
     * Does the same pruning as updateViewDimenStyle without refreshing live views. The time spent
     * is logged in elapsedRealtime milliseconds.
     */
    fun releaseDimenNullStyle() {
        val st = SystemClock.elapsedRealtime()
        val iterator = mDimenCommonViewMap.entries.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val dimenCommonView = item.value
            val view = dimenCommonView?.mView?.get()
            if (view == null) {
                dimenCommonView?.clear()
                iterator.remove()
            }
        }

        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.print(
                "BNInflaterFactoryForSize",
                "releaseDimenNullStyle cost time:" + (SystemClock.elapsedRealtime() - st)
            )
        }
    }

    /**
     * Style attributes are applied unless disableAttrParse is set in the cloud config. Size
     * attributes are then recorded unless dimension resolving was turned off at construction. A
     * null view is only logged and returned.
     */
    override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
        val view = handleCreateView(name, context, attrs)
        if (view == null) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.log(
                    "BNInflaterFactoryForSize", "view is null name:$name"
                )
            }
        } else {
            if (!CloudConfig.getInstance().commonConfig.disableAttrParse) {
                parseAttrs(context, attrs, view)
            }
            if (!isDimenResolveOff) {
                parseSizeAttrs(parent, context, attrs, view)
            }
        }
        return view
    }

    /**
     * Runs the same steps as the overload with a parent, passing null as the parent.
     */
    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        val view = handleCreateView(name, context, attrs)
        if (view == null) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.log(
                    "BNInflaterFactoryForSize",
                    "view is null name:$name"
                )
            }
        } else {
            if (!CloudConfig.getInstance().commonConfig.disableAttrParse) {
                parseAttrs(context, attrs, view)
            }
            if (!isDimenResolveOff) {
                parseSizeAttrs(null, context, attrs, view)
            }
        }
        return view
    }

    override fun createView(
        constructor: Constructor<out View>?,
        attrs: AttributeSet?,
        context: Context?
    ): View? {
        if (constructor == null) {
            return null
        }
        val parameterTypes = constructor.parameterTypes
        // A constructor whose first parameter is RGUiContext is called with uiContext and attrs,
        // and the passed context is ignored. Any other constructor goes to the base factory.
        if (parameterTypes.isNotEmpty() && parameterTypes[0] == RGUiContext::class.java) {
            return constructor.newInstance(uiContext, attrs)
        }
        return super.createView(constructor, attrs, context)
    }

    override fun getConstructor(clazz: Class<out View>): Constructor<out View> {
        try {
            // Looks for an (RGUiContext, AttributeSet) constructor first. If the class has none,
            // the NoSuchMethodException is swallowed and the base lookup runs.
            return clazz.getConstructor(RGUiContext::class.java, AttributeSet::class.java)
        } catch (e: NoSuchMethodException) {
            // falls back to the default constructor lookup
        }
        return super.getConstructor(clazz)
    }
}
