package com.baidu.navisdk.pronavi.ui.guidepanel

import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel

/** A guide panel view that the guide panel components drive. */
interface IGuidePanel {
    fun updateShowModel(model: RGMultiGuidePanelShowModel)

    fun updateLaneLineState(show: Boolean)

    fun setAlpha(alpha: Float)

    fun setPanelOffset(offset: Float)

    fun setOrientation(orientation: Int)
}
