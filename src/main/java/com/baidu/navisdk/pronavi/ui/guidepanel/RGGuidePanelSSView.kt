package com.baidu.navisdk.pronavi.ui.guidepanel

import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/** The small-screen guide panel: the two-line panel in the small screen's context. */
class RGGuidePanelSSView(uiContext: RGUiContext) : RGTwoLineGuidePanelView(uiContext.getContext())
