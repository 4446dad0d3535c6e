package com.baidu.navisdk.pronavi.ui.guidepanel.helper

/**
 * What the multi-map component hands a guide panel for its background (api 30001); a panel
 * without one keeps its own background.
 */
class GuidePanelHelper
