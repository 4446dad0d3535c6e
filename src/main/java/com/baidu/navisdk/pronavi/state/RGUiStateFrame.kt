package com.baidu.navisdk.pronavi.state

import android.os.Bundle
import android.view.View
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.ApiResult
import com.baidu.navisdk.comapi.base.BNSubject
import com.baidu.navisdk.pronavi.ui.base.BaseUiFrame
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The guidance page's state frame: a UI frame with states whose context is the page's UI context.
 * It is initialized and attached once created (onInitialize, attach) and released before it is destroyed
 * (onRelease); api calls, map parameters, enabling, configuration changes and the page's events
 * (to top, foreground, background) reach it through the page, the events on to its modules.
 */
abstract class RGUiStateFrame<C : RGUiContext>(
    name: String,
    context: C,
    container: View?,
    val canAnimate: Boolean
) : BaseUiFrame<C>(name, context, container, true) {

    /** The frame's UI context (Kotlin callers: uiContext; getUiContext() is this property's). */
    @JvmField
    val uiContext: C = context

    @JvmField
    protected val mContext: C = context

    /** Handles an api call addressed to the frame; null when the frame has no answer. */
    open fun handleApiCall(api: Api): ApiResult? = null

    protected open fun applyMapParams(mapParams: HashMap<String, Any>) {
    }

    open fun setUiEnabled(enabled: Boolean) {
    }

    open fun onInitialize() {
    }

    /** Sets the frame up on its context once initialized. */
    open fun attach() {
    }

    open fun onRelease() {
    }

    /** Whether the frame checks for a configuration change when it resumes. */
    open fun needCheckConfigurationChangeWhenResume(): Boolean = true

    open fun onNavPageToTop(bundle: Bundle?) {
        moduleGroup?.modules?.values?.forEach { it.onNavPageToTop(bundle) }
    }

    open fun onNavPageToBackground() {
    }

    open fun onForeground() {
        moduleGroup?.modules?.values?.forEach { it.onForeground() }
    }

    open fun onBackground() {
        moduleGroup?.modules?.values?.forEach { it.onBackground() }
    }

    /** A change of a subject the page observes. */
    open fun update(o: BNSubject?, type: Int, event: Int, arg: Any?) {
    }

    override fun onCreate() {
        super.onCreate()
        onInitialize()
        attach()
    }

    override fun onDestroy() {
        onRelease()
        super.onDestroy()
    }
}
