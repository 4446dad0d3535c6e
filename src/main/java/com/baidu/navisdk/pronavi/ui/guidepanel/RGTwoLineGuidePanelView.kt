package com.baidu.navisdk.pronavi.ui.guidepanel

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel

/**
 * A guide panel of two lines from the classic panel's show model: the distance to the next turn (with its "after"
 * text) and the road to take; on a highway the highway and the direction or exit to take; or the state's text
 * (preparing, yawing) alone. Made transparent when built (RGGuidePanel2DComponent), it shows once it is given a
 * visible model.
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
        val stateText = panel.getStateText()
        if (!stateText.isNullOrEmpty()) {
            // preparing, yawing or off the map's roads: the state's text alone
            distanceView.text = stateText
            roadNameView.text = ""
        } else if (panel.getGuideState() == STATE_HIGHWAY) {
            // the highway and its interchange code; then the direction, or "往 <exit> 方向" toward another
            distanceView.text = listOfNotNull(panel.getHighwayName(), panel.getIcCode()).joinToString(" ")
            roadNameView.text = if (panel.isSameDirection()) panel.getRoadName() ?: "" else
                (panel.getActionText() ?: "") + " " + panel.getExitName() + " " + (panel.getDirectionText() ?: "")
        } else {
            distanceView.text = RouteGuideModel.getInstance().getDistanceText(panel.getRemainDistance()) + (panel.getFrontText() ?: "")
            roadNameView.text = panel.getRoadName() ?: ""
        }
        alpha = if (panel.isVisible()) 1f else 0f
    }

    override fun updateLaneLineState(show: Boolean) {
    }

    override fun setPanelOffset(offset: Float) {
        translationY = offset
    }

    override fun setOrientation(orientation: Int) {
    }

    private companion object {
        /** RGRouteGuideViewVM's guide state of the highway guidance. */
        const val STATE_HIGHWAY = 5
    }
}
