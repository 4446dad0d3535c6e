/*
 * Hosts a TestScreenAdapterView inside the small-screen guide panel container and keeps its sizes
 * in step with the context's uiAdapterWrapper. createContentView builds the helper view lazily,
 * inflates its layout through the wrapper and sizes it at once. onConfigurationChanged reruns
 * adjustLayout with the wrapper at that moment.
 */
package com.baidu.navisdk.pronavi.test.uiadapter

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

class RGUiAdapterTestComponent(context: RGUiContext) :
    RGUiComponent<RGUiContext>(context) {

    private var testAdapterView: TestScreenAdapterView? = null

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        testAdapterView?.adjustLayout(mContext.uiAdapterWrapper)
    }

    override fun createContentView(orientation: Int, parentModuleContentView: View?): View? {
        super.createContentView(orientation, parentModuleContentView)
        // The helper view is created once, and only when a parent exists; later calls reuse it and
        // inflate a fresh layout into its fields.
        if (testAdapterView == null && parentModuleContentView != null) {
            testAdapterView = TestScreenAdapterView(mContext.activity)
        }
        // With a null parent nothing is inflated and null is returned.
        val view = parentModuleContentView?.let { parent ->
            testAdapterView?.inflate(
                mContext.activity,
                parent as ViewGroup,
                mContext.uiAdapterWrapper
            )
        }
        // Sizes are applied right after inflation so the first layout pass already uses adapted
        // values.
        testAdapterView?.adjustLayout(mContext.uiAdapterWrapper)
        return view
    }

    override fun containerId(): Int {
        return R.id.bnav_rg_small_screen_guide_panel_container
    }

    override fun onCreate() {
        super.onCreate()
    }

    override fun getFuncName(): String {
        return "RGUiAdapterTestComponent"
    }
}
