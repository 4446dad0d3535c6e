/*
 * Adapts the shared interval-speed bucket item to the small screen. onCreateView builds its view
 * through BNSSIntervalSpeedView, imported as SmallScreenIntervalSpeedView. The view is kept in
 * intervalSpeedView, which is filled only when empty, so later calls reuse it. hide hides that
 * view and then sends API 1017 with parameter 52 to RGSSBucketGroupComponent, asking for button
 * visibility to be refreshed.
 */
package com.baidu.navisdk.pronavi.smallscreen.bucket.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.smallscreen.intervalSpeed.BNSSIntervalSpeedView as SmallScreenIntervalSpeedView
import com.baidu.navisdk.pronavi.smallscreen.utils.SmallScreenDimenHelper
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.intervalspeed.IntervalSpeedItem
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.speed.RGSpeedStyleVModel as SpeedStyleViewModel

class RGSSIntervalSpeedItem(
    uiContext: RGUiContext?,
    itemData: RGBucketItemData?,
    owner: LifecycleOwner?
) : IntervalSpeedItem(uiContext, itemData, owner) {
    override fun onCreateView(
        parentView: ViewGroup,
        orientation: Int,
        context: Context,
        isMiniView: Boolean
    ): View {
        // The view is created once per item. Later calls reuse it but still reapply orientation
        // and call createView again.
        if (intervalSpeedView == null)
            intervalSpeedView = SmallScreenIntervalSpeedView(uiContext)
        intervalSpeedView?.setOrientation(uiContext.getOrientation())
        // The !! holds because the field was filled just above. The style falls back to COMMON
        // when no RGSpeedStyleVModel is available or it has no current style.
        return intervalSpeedView!!.createView(
            uiContext, parentView, 1, uiContext.getViewModel(
                SpeedStyleViewModel::class.java
            )?.getCurSpeedStyle() ?: SpeedStyleViewModel.SpeedStyle.COMMON
        )
    }
    /**
     * Orientation and bucket are ignored, so the margin is always the same small-screen resource.
     */
    override fun getItemMarginLeftOrRight(orientation: Int, inBucket: Int): Int {
        return SmallScreenDimenHelper.getPixelSize(
            uiContext,
            R.dimen.nsdk_rg_ss_navi_dimens_5dp
        )
    }

    override fun hide() {
        // If the view was never created, nothing is hidden, but the notification below is still
        // sent.
        intervalSpeedView?.hide()
        // 通知bucket组件刷新按钮可见性
        uiContext.getApiCenter()
            .target("RGSSBucketGroupComponent")
            .api(1017)
            .addParam(52)
            .call()
    }

    companion object
}
