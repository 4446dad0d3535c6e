/*
 * Hosts the top guide panel as a module group. On the first content-view request it builds the
 * panel with the width from the context and binds the guide-panel and device-state view models.
 * Later requests reuse that panel, and onDestroy releases it.
 */
package com.baidu.navisdk.pronavi.jmode.ui.guidepanel

import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.jmode.vm.RGGuidePanelVm
import com.baidu.navisdk.pronavi.jmode.vm.RGJViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiModuleGroup

class RGJGuidePanelComponent(context: RGUiContext) : RGUiModuleGroup<RGUiContext>(context) {

    private var guidePanel: RGJGuidePanelView? = null

    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View {
        if (guidePanel == null) {
            context as RGUiContext
            val panelWidth = context.getPanelWidth()
            guidePanel = RGJGuidePanelView(
                this,
                context,
                panelWidth
            )
            // Both bindings run only when the panel is built, so a repeat call never rebinds.
            guidePanel!!.bindViewModel(context.getViewModel(RGGuidePanelVm::class.java))
            guidePanel!!.bindDeviceStateViewModel(context.getViewModel(RGJViewModel::class.java))
        }
        // The !! throws if onCreateView returns null. The cast fails on a null parent.
        return guidePanel?.onCreateView(parentModuleContentView as ViewGroup, orientation)!!
    }

    override fun getFuncName(): String {
        return "RGGuidePanelComponent"
    }

    override fun async(): Boolean {
        return false
    }

    override fun containerId(): Int {
        return R.id.bn_rg_top_guide_parent_layout
    }

    override fun onCreate() {
        super.onCreate()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Release runs after the base teardown and does nothing if no panel was built.
        guidePanel?.release()
    }
}
