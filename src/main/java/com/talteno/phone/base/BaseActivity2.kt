package com.talteno.phone.base

import android.app.Activity
import android.graphics.Color
import com.talteno.base.analytics.AnalyticsManager

/**
 * BaseActivity under the names some pages use: the layout, the page's fragment and the page's
 * name (a string resource, tracked as the page each time it resumes). setup styles a window edge
 * to edge, as BaseActivity does its own.
 */
abstract class BaseActivity2 : BaseActivity() {

    abstract fun getLayoutId(): Int

    abstract fun getBaseFragment(): BaseFragment2?

    abstract fun getPageNameResId(): Int

    override fun getLayoutResId(): Int = getLayoutId()

    override fun getTitleBar(): BaseFragment2? = getBaseFragment()

    override fun getThemeColor(): Int = Color.TRANSPARENT

    fun setup(activity: Activity) {
        applyImmersiveStatusBar(activity)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsManager.api.trackPage(this, getString(getPageNameResId()))
    }
}
