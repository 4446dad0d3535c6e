/*
 * Ties an interval-speed item's visibility to RGIntervalSpeedViewVM.isShow and sends each value of
 * the speed view model to intervalSpeedView. Both live data are observed with the lifecycle owner
 * once the view is first built, and both observers are removed on destroy. When isShow turns true,
 * the item's visibility is refreshed. When it turns false or null, the panel is hidden first and
 * the item's visibility is refreshed after.
 */
package com.baidu.navisdk.pronavi.ui.bucket.item.concrete.intervalspeed

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.pronavi.data.vm.RGIntervalSpeedViewVM
import com.baidu.navisdk.pronavi.data.vm.SpeedViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.pronavi.ui.intervalspeed.BNIntervalSpeedView

/**
 * The interval-speed bucket item: shows while the interval camera's panel shows (RGIntervalSpeedViewVM.isShow),
 * hides when it ends, and feeds the current speed to its panel (intervalSpeedView, made by the subclass's view).
 */
abstract class IntervalSpeedItem(
    uiContext: RGUiContext?,
    itemData: RGBucketItemData?,
    owner: LifecycleOwner?
) : RGBucketBaseItem(uiContext, itemData, owner) {

    /**
     * This stays null until the subclass sets it, and speed values that arrive before then are
     * dropped.
     */
    var intervalSpeedView: BNIntervalSpeedView? = null

    /**
     * A null isShow counts as hidden, so the item stays gone until the panel is shown.
     */
    override fun visibility(orientation: Int): Int =
        if (uiContext.getViewModel(RGIntervalSpeedViewVM::class.java).isShow.value == true) View.VISIBLE else View.GONE

    override fun onBindVM() {
        super.onBindVM()
        // Without a lifecycle owner nothing is observed, so visibility changes only when the
        // bucket recomputes it.
        val owner = lifecycleOwner ?: return
        // A null or false value takes the hide path, the same as false.
        uiContext.getViewModel(RGIntervalSpeedViewVM::class.java).isShow.observe(owner) { show ->
            if (show == true) refreshVisible() else hide()
        }
        uiContext.getViewModel(SpeedViewModel::class.java).speedShowLiveData.observe(owner) {
            intervalSpeedView?.updateCurSpeed(it)
        }
    }

    override fun onUnbindVM() {
        super.onUnbindVM()
        // This removes every observer registered under this owner on the two live data. It runs
        // only when onBindVM ran, because onDestroy checks vmBound first.
        val owner = lifecycleOwner ?: return
        uiContext.getViewModel(RGIntervalSpeedViewVM::class.java).isShow.removeObservers(owner)
        uiContext.getViewModel(SpeedViewModel::class.java).speedShowLiveData.removeObservers(owner)
    }

    /** Hides the panel and the item. */
    open fun hide() {
        // The panel is hidden before refreshVisible runs, and the item's own visibility is then
        // read again from isShow.
        intervalSpeedView?.hide()
        refreshVisible()
    }
}
