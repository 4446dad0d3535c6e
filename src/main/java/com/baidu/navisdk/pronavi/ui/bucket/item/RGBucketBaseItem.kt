package com.baidu.navisdk.pronavi.ui.bucket.item

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.widget.bucket.BNBucketItem
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

/**
 * A guidance page's bucket item: builds its view (then binds its view models) and decides its
 * visibility (hidden in mock guidance unless it shows there, and in the guidance states it names); id, priority and side come from its
 * item data; hidden in AR guidance unless it shows there; its view gets getItemMarginLeftOrRight at both sides.
 */
abstract class RGBucketBaseItem(
    uiContext: RGUiContext?,
    itemData: RGBucketItemData?,
    owner: LifecycleOwner?
) : BNBucketItem() {

    val uiContext: RGUiContext = uiContext!!

    val itemData: RGBucketItemData = itemData!!

    val lifecycleOwner: LifecycleOwner? = owner

    /** Whether the bucket shows its items as mini views; the bucket component sets it. */
    var isMiniView = false

    private var vmBound = false

    override fun getId(): Int = itemData.id

    override fun getPriority(): Int = itemData.priority

    override fun getLocation(): BNViewPriorityBucket.ItemLocation = itemData.location

    protected abstract fun onCreateView(parentView: ViewGroup, orientation: Int, context: Context, isMiniView: Boolean): View?

    protected abstract fun visibility(orientation: Int): Int

    override fun createItemView(parent: ViewGroup, orientation: Int): View? {
        val view = onCreateView(parent, orientation, parent.context, isMiniView)
        (view?.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
            val margin = getItemMarginLeftOrRight(orientation, itemData.bucketLocation)
            it.leftMargin = margin
            it.rightMargin = margin
        }
        if (!vmBound) {
            vmBound = true
            onBindVM()
        }
        return view
    }

    override fun computeItemVisibility(orientation: Int): Int =
        if (uiContext.isMockNavi() && !isShowInMockNavi() || uiContext.isARNavi() && !isShowInARNavi()) View.GONE
        else if (needHideState()?.any { RouteGuideFSM.getInstance().isTopState(it) } == true) View.GONE
        else visibility(orientation)

    /** The guidance states (RouteGuideFSM's top state) in which the item hides; none by default. */
    open fun needHideState(): Array<String>? = null

    /** The item's log tag. */
    open val tag: String
        get() = javaClass.simpleName

    /** Whether the item shows during mock (simulated) guidance. */
    open fun isShowInMockNavi(): Boolean = false

    /** Whether the item shows during AR guidance. */
    open fun isShowInARNavi(): Boolean = false

    /** The item view's left and right margin in the bucket (inBucket: the bucket's location). */
    open fun getItemMarginLeftOrRight(orientation: Int, inBucket: Int): Int = 0

    open fun onBindVM() {
    }

    open fun onUnbindVM() {
    }

    open fun onUpdateStyle(dayStyle: Boolean) {
    }

    open fun onOrientationChangePre(orientation: Int) {
    }

    /** Whether the item is destroyed and rebuilt when the orientation changes. */
    open fun needsRebuild(): Boolean = false

    open fun onDestroy() {
        if (vmBound) {
            vmBound = false
            onUnbindVM()
        }
    }
}
