/*
 * Builds a bucket item that wraps a lane line view in a full-size container, centered
 * horizontally, and decides whether the item is shown. Visibility depends on two inputs: the guide
 * panel mode, taken from a view model's observable and kept in curGuidePanelMode, and a Boolean
 * fetched from RGNormalLaneLineComponent through the API center. onBindVM attaches the observer
 * and onUnbindVM removes that same instance. onDestroy releases the lane line view.
 */
package com.baidu.navisdk.pronavi.ui.bucket.item.concrete

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.navisdk.pronavi.data.vm.routeguide.RGGuidePanelModeViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMLaneLineView
import com.baidu.navisdk.util.common.LogModule

class LaneLineItem(uiContext: RGUiContext?, itemData: RGBucketItemData?, owner: LifecycleOwner?) :
    RGBucketBaseItem(uiContext, itemData, owner) {

    var laneLineView: RGMMLaneLineView? = null

    // 1 is the detail guide panel mode
    private var curGuidePanelMode = 1

    override fun onCreateView(
        parentView: ViewGroup,
        orientation: Int,
        context: Context,
        isMiniView: Boolean
    ): View {
        //容器
        val containerView = RelativeLayout(context)
        //车道线
        laneLineView = RGMMLaneLineView(
            uiContext.getContext(), null,
            false
        )
        // Android will not add a view that already has a parent, so the old parent is hidden and
        // the view is detached before addView below.
        if (laneLineView!!.view.parent != null) {
            (laneLineView!!.view.parent as View).visibility = View.GONE
            (laneLineView!!.view.parent as ViewGroup).removeView(laneLineView!!.view)
        }
        laneLineView!!.initialize()
        laneLineView!!.refresh()

        //包含车道面板的容器
        val params = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        // The container fills its parent.
        containerView.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        containerView.addView(laneLineView!!.view, params)
        return containerView
    }

    /**
     * Kept in a field so onUnbindVM removes the exact instance that onBindVM registered.
     */
    private val guidePanelObserver = Observer<Int> { updateGuidePanelMode(it) }

    private fun updateGuidePanelMode(guidePanelMode: Int) {
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.log(
                "LaneLineItem",
                "updateGuidePanelMode: $guidePanelMode"
            )
        }
        if (curGuidePanelMode != guidePanelMode) {
            curGuidePanelMode = guidePanelMode
            // Any change of mode, away from mode 1 or back to it, refreshes the visibility.
            refreshVisible()
        }
    }

    override fun visibility(orientation: Int): Int {
        // The inner line container is set to GONE on every visibility query, whatever this method
        // returns for the item itself.
        if (laneLineView?.lineContainer != null) {
            laneLineView!!.lineContainer!!.visibility = View.GONE
        }

        // For example, a mode of 2 returns GONE at once, without asking the component.
        if (curGuidePanelMode != 1) {
            return View.GONE
        }

        if (isShowLaneLine()) {
            return View.VISIBLE
        }
        return View.GONE
    }

    private fun isShowLaneLine(): Boolean {
        // A null response, null data or non-Boolean data all give false, which keeps the item
        // hidden.
        return uiContext.getApiCenter()
            .target("RGNormalLaneLineComponent")
            .api(10001)
            .call()?.getData() as? Boolean ?: false
    }

    override fun isShowInMockNavi(): Boolean {
        return true
    }

    override fun onBindVM() {
        super.onBindVM()

        // Nothing is observed without a lifecycle owner, and the mode then stays at its initial
        // value of 1.
        lifecycleOwner?.run {
            uiContext.getViewModel(RGGuidePanelModeViewVM::class.java)
                ?.getGuidePanelMode()
                ?.observe(this, guidePanelObserver)
        }
    }

    override fun onUnbindVM() {
        super.onUnbindVM()

        uiContext.getViewModel(RGGuidePanelModeViewVM::class.java)
            ?.getGuidePanelMode()
            ?.removeObserver(guidePanelObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view exists only once onCreateView has run, hence the safe call.
        laneLineView?.release()
    }

    companion object
}
