/*
 * Builds and maintains a bucket of navigation buttons for the small-screen layout, in either a
 * primary (location 0) or tertiary (location 1) position. Item data comes from RGSSBucketConfig,
 * the factory turns it into RGBucketBaseItem objects, and each one is added to a
 * BNViewPriorityBucket that a subclass supplies through setMPriorityBucket. Added items are also
 * kept in a SparseArray keyed by item id, which lookups, style updates, orientation changes and
 * child-view queries all read. The bucket must be set before onCreate, because init and loadItems
 * run there and adding an item dereferences the bucket with !!.
 */
package com.baidu.navisdk.pronavi.smallscreen.bucket

import android.content.res.Configuration
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.interfaces.IPictureProcessing
import com.baidu.navisdk.pronavi.smallscreen.utils.SmallScreenDimenHelper
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.IRGBucketItemsConfig
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.factory.BucketComponentFactory
import com.baidu.navisdk.pronavi.ui.bucket.factory.IRGBucketItemFactory
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.pronavi.util.RGMarginUtils
import com.baidu.navisdk.ui.widget.bucket.BNBucketItem
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket
import com.baidu.navisdk.util.common.LogModule
import java.util.ArrayList

/**
 * 功能描述：BaseBucketComponent
 * 1. 负责持有ItemFactory
 * 2. 管理ItemCompont
 **/
abstract class RGSSBaseBucketComponent<C : RGUiContext>(
    context: C, private val bucketLocation: Int
) : RGUiComponent<C>(context), IPictureProcessing {

    /**
     * Created once by initBucketParam and reused for every loadItems call.
     */
    private var mItemFactory: IRGBucketItemFactory? = null
    private var mItemConfig: IRGBucketItemsConfig? = null
    private var mPriorityBucket: BNViewPriorityBucket? = null
    /**
     * Holds only items the bucket accepted, keyed by item id. A later item with the same id
     * replaces the earlier one, and the status listener removes an entry when the bucket reports
     * that view removed.
     */
    private var mItemArray: SparseArray<RGBucketBaseItem>? = null
    /**
     * Snapshot of contentView taken in init, so onConfigurationChanged can tell whether the
     * content view was replaced.
     */
    private var lastContentView: View? = null

    init {
        // Runs during construction, so the config and factory exist before onCreate calls
        // loadItems.
        initBucketParam()
    }

    protected fun setMPriorityBucket(bucket: BNViewPriorityBucket?) {
        mPriorityBucket = bucket
    }

    override fun initTriggers(): Array<String> {
        // onCreate is the only trigger registered here.
        return arrayOf("onCreate")
    }

    override fun onCreate() {
        super.onCreate()
        init()
        //添加item
        loadItems()
    }

    protected fun addItemToBucket(
        bucketItem: RGBucketBaseItem?, orientation: Int
    ): Boolean {
        // Precondition: a bucket must already be set, or the !! throws. The boolean from the
        // bucket decides whether loadItems records the item.
        return mPriorityBucket!!.addItem(bucketItem, orientation)
    }

    /** 根据类型获取Item */
    fun <T> getItem(id: Int, cls: Class<T>): T? {

        // Returns null when the array is missing or empty, when no item has this id, or when the
        // stored item is not of type cls. isInstance(null) is false, so a missing id also yields
        // null.
        var result: T? = null
        if (mItemArray != null && mItemArray!!.size() > 0) {
            val item = mItemArray!![id]
            if (cls.isInstance(item)) {
                result = cls.cast(item)
            }
        }
        return result
    }

    /**
     * 功能描述：更新bucket组件及子item的日夜样式
     *
     * @param dayStyle 是否日间样式
     */
    override fun onUpdateStyle(dayStyle: Boolean) {
        super.onUpdateStyle(dayStyle)
        if (mItemArray != null) {
            val size = mItemArray!!.size()
            // Forwards the day/night flag to every tracked item. The bucket's own style is
            // refreshed separately by refreshAllStyle.
            for (i in 0 until size) {
                val item = mItemArray!!.valueAt(i)
                item?.onUpdateStyle(dayStyle)
            }
        }
    }


    /**
     * 新的Item加入到bucket中
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "onConfigurationChanged: " + newConfig.orientation)
        }
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "onConfigurationChanged: $lastContentView, $contentView")
        }
        // The same content view as at the last init means the layout was not swapped, so only
        // styles are refreshed and items stay where they are.
        if (lastContentView != null && contentView != null && lastContentView.hashCode() == contentView.hashCode()) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(TAG, "onConfigurationChanged if:$contentView")
            }
            refreshAllStyle()
            return
        } else {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(TAG, "onConfigurationChanged else:$contentView")
            }
        }
        // A new content view needs the listener and margins set up again before items are
        // re-added.
        init()
        //销毁当前item
        if (mItemArray != null && mItemArray!!.size() > 0) {
            val size = mItemArray!!.size()
            for (i in 0 until size) {
                val item = mItemArray!!.valueAt(i)
                if (item != null) {
                    // The flag is cleared so each item starts unhidden in the new orientation, and
                    // the bucket decides again whether to hide it by priority.
                    item.isGoneByPriority = false
                    item.onOrientationChangePre(newConfig.orientation)
                    item.removeFromParent()
                    // Only items that report needsRebuild are destroyed and reset before
                    // re-adding. The others are moved as they are. Items stay in the array even if
                    // the re-add returns false.
                    if (item.needsRebuild()) {
                        item.onDestroy()
                        item.reset()
                    }
                    addItemToBucket(item, newConfig.orientation)
                }
            }
        }
        refreshAllStyle()
    }

    /**
     * add 状态变化监听，包括View加入、移除、显示、隐藏
     */
    private fun addStatusChangeListener() {
        val statusChangeListener: BNViewPriorityBucket.OnStatueChangeListener =
            object : BNViewPriorityBucket.OnStatueChangeListener() {
                override fun onRemoveView(item: BNBucketItem?, flag: Boolean) {
                    val array = mItemArray
                    if (array != null && item != null) {
                        // Keeps mItemArray in step with the bucket: an item the bucket removes is
                        // no longer returned by getItem or getChildViews.
                        array.remove(item.id)
                    }
                }

                override fun onVisibleChange(item: BNBucketItem?) {
                    super.onVisibleChange(item)
                    onItemVisibleChange()
                }
            }
        // Replaces whatever status listener the bucket had. Each init call installs a new one.
        mPriorityBucket?.setStatusChangeListener(statusChangeListener)
    }

    private fun removeBucketLayoutChangeListener() {
        mPriorityBucket?.removeBucketLayoutChangeListener()
    }

    /**
     * 刷新按钮可见性
     */
    override fun handlerYawing() {
        if (mPriorityBucket != null) {
            // Re-evaluates which buttons fit. This does nothing before a bucket is set.
            mPriorityBucket!!.refreshAllViewVisibility()
        }
    }


    /**
     * Open so subclasses can change the spacing. init applies it to contentView.
     */
    protected open fun getBucketMarginBottom(): Int {
        return SmallScreenDimenHelper
            .getPixelSize(mContext, R.dimen.nsdk_rg_ss_navi_dimens_10dp)
    }

    protected open fun getBucketMarginTop(): Int {
        return SmallScreenDimenHelper
            .getPixelSize(mContext, R.dimen.nsdk_rg_ss_navi_dimens_5dp)
    }

    protected fun getMItemArray(): SparseArray<RGBucketBaseItem>? {
        return mItemArray
    }

    protected fun getMPriorityBucket(): BNViewPriorityBucket? {
        return mPriorityBucket
    }

    /**
     * Order matters: the old layout listener is removed first, then the status listener and both
     * margins are applied to the current contentView.
     */
    protected fun init() {
        lastContentView = contentView
        removeBucketLayoutChangeListener()
        onInitBucket()
        addStatusChangeListener()
        setBucketMarginBottom(getBucketMarginBottom())
        setBucketMarginTop(getBucketMarginTop())
    }

    /**
     * The null checks keep an existing config or factory, so calling this again does not replace
     * them.
     */
    protected fun initBucketParam() {
        if (mItemConfig == null) {
            mItemConfig = RGSSBucketConfig(mContext)
        }
        if (mItemFactory == null) {
            mItemFactory = BucketComponentFactory()
        }
    }

    protected fun loadItems() {
        //获取item列表
        val list: ArrayList<RGBucketItemData>?
        if (bucketLocation == 0) {
            // Location 0 reads primary items, 1 reads tertiary items, and any other value returns
            // before an item array is created.
            list = mItemConfig!!.getPrimaryBuckets()
        } else if (bucketLocation == 1) {
            list = mItemConfig!!.getTertiaryBuckets()
        } else {
            list = null
        }
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "loadItems: " + list + ", " + bucketLocation)
        }
        if (list == null) {
            return
        }
        // isInterceptLoadItems is not open and always returns false, so loading is never
        // intercepted here.
        if (isInterceptLoadItems(orientation)) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(TAG, "loadItems: $orientation,$bucketLocation")
            }
            return
        }
        // A fresh array replaces any earlier one, so calling loadItems again drops references to
        // items loaded before.
        mItemArray = SparseArray(list.size)
        val orientation = mContext.getOrientation()
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "loadItems start: $orientation, $mPriorityBucket")
        }
        var index = 0
        val size = list.size
        while (index < size) {
            val itemData = list[index]
            itemData.bucketLocation = bucketLocation
            // Each data entry is first tagged with this component's location so the factory and
            // item can see it. Null results are logged and skipped.
            val item = mItemFactory!!.createItem(mContext, itemData, this)
            if (item == null) {
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.log(TAG, "loadItems:  item is null")
                }
            } else {
                item.reset()
                if (addItemToBucket(item, orientation)) {
                    mItemArray!!.put(item.id, item)
                }
            }
            index++
        }
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "loadItems end: $mPriorityBucket")
        }
    }

    /**
     * Hook point called from init. It only logs here.
     */
    protected fun onInitBucket() {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "onInitBucket: ")
        }
    }

    /**
     * Called from the status listener's onVisibleChange. It only logs here.
     */
    protected fun onItemVisibleChange() {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "onItemVisibleChange: ")
        }
    }

    protected fun refreshAllStyle() {
        if (mPriorityBucket != null) {
            mPriorityBucket!!.refreshAllViewStyle()
        }
    }

    /**
     * @param orgState  原始事件
     * @param destState 当前生效事件
     * @param params    透传参数
     */
    override fun onEnterFSM(
        orgState: String, destState: String, params: Bundle
    ) {
        // Adds nothing to the superclass handling of state transitions.
        super.onEnterFSM(orgState, destState, params)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The array is cleared rather than nulled. After this, getItem and getChildViews return null.
        mPriorityBucket?.destroy()
        mItemArray?.clear()
    }

    /**
     * Always false, so loadItems never skips loading for any orientation.
     */
    protected fun isInterceptLoadItems(orientation: Int): Boolean {
        return false
    }

    protected open fun setBucketMarginBottom(marginBottom: Int) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "setBucketMarginBottom: $marginBottom")
        }
        // Applied to contentView, the bucket's container view, through RGMarginUtils.
        RGMarginUtils.setMarginBottom(contentView, marginBottom)
    }

    protected open fun setBucketMarginTop(marginTop: Int) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "setBucketMarginTop: $marginTop")
        }
        RGMarginUtils.setMarginTop(contentView, marginTop)
    }


    override fun getChildViews(): Array<View?>? {
        if (mItemArray == null || mItemArray!!.size() == 0) {
            return null
        }
        // A hidden or missing content view reports no children, even when items exist.
        if (contentView == null || contentView.visibility != View.VISIBLE) {
            return null
        }

        // The result has one slot per tracked item in SparseArray index order, which is ascending
        // id. For example, with ids 5 and 2, slot 0 holds the view of id 2. Slots stay null for
        // items that are not shown or have no view.
        val views = arrayOfNulls<View>(mItemArray!!.size())
        for (i in 0 until mItemArray!!.size()) {
            val item = mItemArray!!.valueAt(i)
            if (item != null && item.isShown && item.hasView()) {
                val view = item.view
                if (view != null) {
                    views[i] = view
                }
            }
        }
        return views
    }

}
