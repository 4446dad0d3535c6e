package com.baidu.navisdk.pronavi.ui.guidepanel

import android.content.Context
import android.view.View
import com.baidu.navisdk.pronavi.ui.guidepanel.helper.GuidePanelHelper

/**
 * The iCar guide panel: the two-line panel, which starts below a top area (updateTopHeight) and shows
 * or hides with it.
 */
class RGGuidePanelICarView(context: Context) : RGTwoLineGuidePanelView(context) {

    /** Whether the lane line shows under the panel, as last told. */
    var isLaneLineShown = false
        private set

    private var panelHelper: GuidePanelHelper? = null
    private var supportAnimator = true

    override fun updateLaneLineState(show: Boolean) {
        isLaneLineShown = show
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
