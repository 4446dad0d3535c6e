package com.baidu.navisdk.pronavi.ui.guidepanel

import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel

/**
 * The small-screen guide panel: the distance to the next turn (with its "after" text) and the road to take, from the
 * classic panel's show model.
 */
class RGGuidePanelSSView(uiContext: RGUiContext) : LinearLayout(uiContext.getContext()), IGuidePanel {

    val distanceView = TextView(context)
    val roadNameView = TextView(context)

    init {
        // the layout's own orientation: setOrientation is IGuidePanel's (the screen's) here
        super.setOrientation(VERTICAL)
        addView(distanceView)
        addView(roadNameView)
    }

    override fun updateShowModel(model: RGMultiGuidePanelShowModel) {
        val panel = model.panelShowModel
        distanceView.text = RouteGuideModel.getInstance().getDistanceText(panel.getRemainDistance()) + (panel.getFrontText() ?: "")
        roadNameView.text = panel.getRoadName() ?: ""
        // made transparent when built, the panel shows once it has guidance to show
        alpha = 1f
    }

    override fun updateLaneLineState(show: Boolean) {
    }

    override fun setPanelOffset(offset: Float) {
        translationY = offset
    }

    override fun setOrientation(orientation: Int) {
    }
}
