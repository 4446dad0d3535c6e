package com.baidu.navisdk.pronavi.ui.guidepanel

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel
import com.baidu.navisdk.pronavi.ui.guidepanel.helper.GuidePanelHelper
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel

/**
 * The iCar guide panel: the distance to the next turn (with its "after" text) and the road to take,
 * from the classic panel's show model; it starts below a top area (updateTopHeight) and shows or
 * hides with it.
 */
class RGGuidePanelICarView(context: Context) : LinearLayout(context), IGuidePanel {

    val distanceView = TextView(context)
    val roadNameView = TextView(context)

    /** Whether the lane line shows under the panel, as last told. */
    var isLaneLineShown = false
        private set

    private var panelHelper: GuidePanelHelper? = null
    private var supportAnimator = true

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
        isLaneLineShown = show
    }

    override fun setPanelOffset(offset: Float) {
        translationY = offset
    }

    override fun setOrientation(orientation: Int) {
    }

    override fun reset() {
        setPadding(paddingLeft, 0, paddingRight, paddingBottom)
        visibility = View.VISIBLE
    }

    override fun updateTopHeight(height: Int, isVisible: Boolean) {
        setPadding(paddingLeft, height, paddingRight, paddingBottom)
        visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setPanelHelper(helper: GuidePanelHelper?) {
        panelHelper = helper
    }

    override fun setSupportAnimator(support: Boolean) {
        supportAnimator = support
    }
}
