package com.baidu.navisdk.pronavi.ui.ugc

import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The UGC report panel as a Talos page (api 11 opens it with its page type, 12 hides it). The Talos
 * container is not part of this build, so no page opens and no call has an answer.
 */
class RGUgcReportPanelTalosComponent(uiContext: RGUiContext) : RGUiComponent<RGUiContext>(uiContext) {

    override fun getFuncName(): String = "RGUgcReportPanelTalosComponent"
}
