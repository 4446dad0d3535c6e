/*
 * Shows the ACE speed as a speed view that the subclass owns and sizes, and the same view instance
 * is reused on every build. On each build the view is detached from any old parent and given
 * square layout params, and then it is filled with the speed view model's current value.
 * Visibility is left to the base item's mock, AR and hidden-state rules.
 */
package com.baidu.navisdk.pronavi.ui.bucket.item.concrete.ace

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.pronavi.ui.speed.BaseSpeedView
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMACEGreenLightSpeedView

/**
 * The ACE speed item: the common speed view sized getSpeedViewSize(), showing the speed view
 * model's current speed.
 */
abstract class RGACESpeedItem(
    uiContext: RGUiContext,
    data: RGBucketItemData,
    owner: LifecycleOwner
) : RGBucketBaseItem(uiContext, data, owner) {

    abstract fun getMSpeedView(): BaseSpeedView

    abstract fun getSpeedViewSize(): Int

    abstract override fun getItemMarginLeftOrRight(orientation: Int, inBucket: Int): Int

    abstract fun getGreenLightSpeedViewHeight(): Int

    abstract fun getGreenLightSpeedViewWidth(): Int

    abstract fun getMGreenLightView(): RGMMACEGreenLightSpeedView

    abstract fun getCommonSpeedSize(modelVM: SpeedViewModel?): Int

    override fun onCreateView(parentView: ViewGroup, orientation: Int, context: Context, isMiniView: Boolean): View? {
        // getMSpeedView hands back the same instance each time. An Android view can have only one
        // parent, so it is removed from its old one before the bucket adds it again.
        val view = getMSpeedView()
        (view.parent as? ViewGroup)?.removeView(view)
        // These are square params of getSpeedViewSize on each side. Because they are
        // MarginLayoutParams, createItemView can then set getItemMarginLeftOrRight on both sides.
        view.layoutParams = ViewGroup.MarginLayoutParams(getSpeedViewSize(), getSpeedViewSize())
        updateSpeed()
        return view
    }

    override fun visibility(orientation: Int): Int = View.VISIBLE

    fun updateSpeed() {
        // If the live data holds no value yet, the view keeps what it showed before.
        val model = uiContext.getViewModel(SpeedViewModel::class.java).speedShowLiveData.value ?: return
        getMSpeedView().updateSpeed(model.speedContent, model.isOverSpeed, model.textSize, model.speedUnit)
    }
}
