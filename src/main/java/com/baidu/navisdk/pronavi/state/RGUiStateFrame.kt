package com.baidu.navisdk.pronavi.state

import android.content.res.Configuration
import android.view.View
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.ApiResult
import com.baidu.navisdk.pronavi.ui.base.BaseUiFrame
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The guidance page's state frame: a UI frame with states whose context is the page's UI context.
 * It is initialized once created (onInitialize) and released before it is destroyed (onRelease);
 * api calls, map parameters, enabling and configuration changes reach it through the page.
 */
abstract class RGUiStateFrame<C : RGUiContext>(
    name: String,
    context: C,
    container: View?,
    val canAnimate: Boolean
) : BaseUiFrame<C>(name, context, container, true) {

    @JvmField
    protected val uiContext: C = context

    /** Handles an api call addressed to the frame; null when the frame has no answer. */
    open fun handleApiCall(api: Api): ApiResult? = null

    protected open fun applyMapParams(mapParams: HashMap<String, Any>) {
    }

    open fun setUiEnabled(enabled: Boolean) {
    }

    open fun onInitialize() {
    }

    open fun onRelease() {
    }

    open fun onConfigurationChanged(newConfig: Configuration, contained: View?) {
    }

    override fun onCreate() {
        super.onCreate()
        onInitialize()
    }

    override fun onDestroy() {
        onRelease()
        super.onDestroy()
    }
}
