/*
 * Builds a priority bucket view when the component is created and fills it with the item list its
 * config gives for its bucket location. onCreate records the orientation, takes the content view
 * as the bucket, fills in the default config and factory, and then loads the items. Only items
 * that the bucket accepts are kept in mItemArray, keyed by item id, and removals reported by the
 * bucket drop them again. Style changes go to the kept items, and yawing or a guidance state
 * change makes the bucket recompute every item's visibility. On destroy the bucket is destroyed
 * before its items.
 */
package com.baidu.navisdk.pronavi.ui.bucket

import android.os.Bundle
import android.util.SparseArray
import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.BucketConfig
import com.baidu.navisdk.pronavi.ui.bucket.config.IRGBucketItemsConfig
import com.baidu.navisdk.pronavi.ui.bucket.factory.BucketComponentFactory
import com.baidu.navisdk.pronavi.ui.bucket.factory.IRGBucketItemFactory
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.ui.widget.bucket.BNBucketItem
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

/**
 * A button bucket of the guidance page: its items come from bucketConfig (location 0 the primary
 * list, 1 the tertiary, 2 the secondary), built by bucketFactory into mBucket, its content view.
 */
abstract class RGBaseBucketComponent<C : RGUiContext>(
    context: C,
    private val bucketLocation: Int,
    private val isMiniView: Boolean
) : RGUiComponent<C>(context) {

    /**
     * Set this before onCreate to replace the default BucketConfig, because initBucketParam only
     * fills it while it is null.
     */
    var bucketConfig: IRGBucketItemsConfig? = null

    var bucketFactory: IRGBucketItemFactory? = null

    /**
     * This is null when the content view is not a BNViewPriorityBucket, and then no items load and
     * the calls that go through it do nothing.
     */
    protected var mBucket: BNViewPriorityBucket? = null

    protected var mContentView: View? = null

    protected var mParentView: View? = null

    /** The orientation the bucket was last built for. */
    protected var mConfig = 0

    /**
     * Items that the bucket accepted, keyed by their item id. It stays null until a load gets as
     * far as the item list, and each load replaces it.
     */
    protected var mItemArray: SparseArray<RGBucketBaseItem>? = null

    /** Sets bucketConfig and bucketFactory where still null. */
    protected open fun initBucketParam() {
        if (bucketConfig == null) {
            bucketConfig = BucketConfig(mContext)
        }
        if (bucketFactory == null) {
            bucketFactory = BucketComponentFactory()
        }
    }

    /** A bucket of its own in the container; subclasses may find one in the parent's view. */
    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        return BNViewPriorityBucket(mContext.getContext())
    }

    override fun onCreate() {
        super.onCreate()
        // This must come before initBucket, because loadItems adds each item for mConfig and
        // passes it to isInterceptLoadItems.
        mConfig = orientation
        bindContentView()
        initBucket()
    }

    protected fun bindContentView() {
        mContentView = contentView
        mParentView = containerView
        mBucket = contentView as? BNViewPriorityBucket
    }

    protected fun initBucket() {
        initBucketParam()
        // The listener is set before any item is added, so every removal the bucket reports also
        // drops the item from mItemArray.
        mBucket?.setStatusChangeListener(object : BNViewPriorityBucket.OnStatueChangeListener() {
            override fun onRemoveView(item: BNBucketItem?, flag: Boolean) {
                if (item != null) {
                    mItemArray?.remove(item.id)
                }
            }

            override fun onVisibleChange(item: BNBucketItem?) {
                onItemVisibleChange()
            }
        })
        // The subclass hook runs after the config, factory and listener are set, and before the
        // items load.
        onInitBucket()
        loadItems()
    }

    private fun loadItems() {
        // If the bucket, config or factory is missing, the load returns without touching
        // mItemArray.
        val bucket = mBucket ?: return
        val config = bucketConfig ?: return
        val factory = bucketFactory ?: return
        if (isInterceptLoadItems(mConfig)) {
            return
        }
        // Any location other than 0 or 1 reads the secondary list. For example, location 2 takes
        // addSecondaryLandscape's lane line item 111.
        val list = when (bucketLocation) {
            0 -> config.getPrimaryBuckets()
            1 -> config.getTertiaryBuckets()
            else -> config.getSecondaryBuckets()
        } ?: return
        val items = SparseArray<RGBucketBaseItem>(list.size)
        mItemArray = items
        for (itemData in list) {
            // This is set before the item is created, so the item's margin lookup in
            // createItemView sees which bucket holds it.
            itemData.bucketLocation = bucketLocation
            // An id that the factory does not know yields null and is skipped. For example, id 999
            // from BucketComponentFactory is skipped.
            val item = factory.createItem(mContext, itemData, this) ?: continue
            item.isMiniView = isMiniView
            // Only items that the bucket accepts are tracked, so a rejected item never gets
            // onUpdateStyle or onDestroy from here.
            if (bucket.addItem(item, mConfig)) {
                items.put(item.id, item)
            }
        }
    }

    protected open fun onInitBucket() {
    }

    protected open fun onItemVisibleChange() {
    }

    /** The item loaded under id when it is a cls. */
    fun <T> findBucketItem(id: Int, cls: Class<T>): T? {
        val item = mItemArray?.get(id)
        // A missing id gives null, and isInstance(null) is false, so the result is null too. For
        // example, findBucketItem(112, LightSpeedItem::class.java) returns null, because the
        // factory builds id 112 as an RGSpeedItem.
        return if (cls.isInstance(item)) cls.cast(item) else null
    }

    open fun refreshAllVisible() {
        mBucket?.refreshAllViewVisibility()
    }

    /** Whether no items are loaded for the orientation. */
    protected open fun isInterceptLoadItems(orientation: Int): Boolean = false

    override fun onUpdateStyle(dayStyle: Boolean) {
        super.onUpdateStyle(dayStyle)
        // Only the tracked items get the style. If no load got as far as the item list, nothing is
        // passed on.
        val items = mItemArray ?: return
        for (i in 0 until items.size()) {
            items.valueAt(i).onUpdateStyle(dayStyle)
        }
    }

    override fun handlerYawing() {
        refreshAllVisible()
    }

    /** The items' visibility follows the guidance state (RouteGuideFSM's top state). */
    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
        refreshAllVisible()
    }

    override fun onDestroy() {
        val items = mItemArray
        // The bucket is destroyed before its items get onDestroy. The array is read into items
        // first, so the items tracked at that moment are the ones destroyed.
        mBucket?.destroy()
        if (items != null) {
            for (i in 0 until items.size()) {
                items.valueAt(i).onDestroy()
            }
            items.clear()
        }
        super.onDestroy()
    }
}
