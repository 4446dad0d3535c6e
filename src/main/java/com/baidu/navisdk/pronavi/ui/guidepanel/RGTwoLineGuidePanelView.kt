package com.baidu.navisdk.pronavi.ui.guidepanel

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel

/**
 * A guide panel of two lines: the distance to the next turn (with its "after" text) and the road to take, from the
 * classic panel's show model. Made transparent when built (RGGuidePanel2DComponent), it shows once it is given one.
 */
open class RGTwoLineGuidePanelView(context: Context) : LinearLayout(context), IGuidePanel {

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
