/*
 * Adapts the shared ACE speed bucket item to the small screen by supplying small-screen views and
 * sizes to RGACESpeedItem. getMSpeedView and getMGreenLightView return views that are created
 * lazily on first call and then reused. Sizes come from uiContext.dimens under the "speed" and
 * "ace_speed" keys, with small-screen dimension resources as the second argument. At construction
 * the item subscribes to SpeedViewModel's speedShowLiveData and calls updateSpeed on each
 * emission, with the subscription tied to owner's lifecycle.
 */
package com.baidu.navisdk.pronavi.smallscreen.bucket.item

import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel
import com.baidu.navisdk.pronavi.smallscreen.speed.RGSSCommonSpeedView
import com.baidu.navisdk.pronavi.smallscreen.speed.RGSSSpeedView
import com.baidu.navisdk.pronavi.smallscreen.utils.SmallScreenDimenHelper
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.ace.RGACESpeedItem
import com.baidu.navisdk.pronavi.ui.speed.BaseSpeedView
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMACEGreenLightSpeedView

/**
 * 小屏ACE时速BucketItem
 * 包含两个view：绿波时速使用 mGreenLightView，通用时速显示使用 mSpeedView
 */
class RGSSACESpeedItem(
    uiContext: RGUiContext,
    data: RGBucketItemData,
    owner: LifecycleOwner
) : RGACESpeedItem(uiContext, data, owner) {

    /**
     * Built on first access and kept afterwards, so every getMSpeedView call returns the same
     * instance.
     */
    private val mSpeedViewDelegate by lazy {
        RGSSCommonSpeedView(uiContext)
    }

    override fun getMSpeedView(): BaseSpeedView = mSpeedViewDelegate

    override fun getSpeedViewSize(): Int =
        uiContext.dimens.getSize("speed", R.dimen.nsdk_rg_ss_2d_speed_view_size)

    /**
     * Both arguments are ignored. The margin is the nsdk_rg_ss_navi_dimens_5dp resource for every
     * orientation and bucket.
     */
    override fun getItemMarginLeftOrRight(orientation: Int, inBucket: Int): Int {
        return SmallScreenDimenHelper.getPixelSize(
            uiContext,
            R.dimen.nsdk_rg_ss_navi_dimens_5dp
        )
    }

    private val mGreenLightViewDelegate by lazy {
        RGSSSpeedView(uiContext)
    }

    override fun getGreenLightSpeedViewHeight(): Int =
        uiContext.dimens.getSize("ace_speed", R.dimen.nsdk_rg_ss_green_speed_height)

    override fun getGreenLightSpeedViewWidth(): Int =
        uiContext.dimens.getSize("ace_speed", R.dimen.nsdk_rg_ss_green_speed_width)

    override fun getMGreenLightView(): RGMMACEGreenLightSpeedView = mGreenLightViewDelegate

    /**
     * modelVM is unused. The text size uses the same "speed" key as getSpeedViewSize but a
     * different resource.
     */
    override fun getCommonSpeedSize(modelVM: SpeedViewModel?): Int =
        uiContext.dimens.getSize("speed", R.dimen.nsdk_rg_ss_green_speed_speed_text_size)

    init {
        // If the view model or its live data is null, nothing is observed, and updateSpeed is
        // never triggered from here.
        uiContext.getViewModel(SpeedViewModel::class.java)
            ?.speedShowLiveData
            ?.observe(owner) {
                // The emitted value is ignored; each emission just triggers updateSpeed.
                updateSpeed()
            }
    }

    companion object
}
