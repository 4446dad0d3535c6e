package com.baidu.navisdk.pronavi.ui.guidepanel

import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel
import com.baidu.navisdk.pronavi.ui.guidepanel.helper.GuidePanelHelper

/** A guide panel view that the guide panel components drive. */
interface IGuidePanel {
    fun updateShowModel(model: RGMultiGuidePanelShowModel)

    fun updateLaneLineState(show: Boolean)

    fun setAlpha(alpha: Float)

    fun setPanelOffset(offset: Float)

    fun setOrientation(orientation: Int)

    /** Back to the panel's first layout: no top height, shown. */
    fun reset() {}

    /** The panel starts below a top area of height px; shown or not. */
    fun updateTopHeight(height: Int, isVisible: Boolean) {}

    /** The helper the panel takes its background from; null: its own. */
    fun setPanelHelper(helper: GuidePanelHelper?) {}

    fun setSupportAnimator(support: Boolean) {}
}
