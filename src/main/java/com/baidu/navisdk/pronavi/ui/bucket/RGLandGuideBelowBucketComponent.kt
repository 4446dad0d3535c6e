/*
 * Landscape-only bucket component. It takes the bucket view nsdk_rg_land_guide_below_bucket out of
 * the parent module view and rebuilds or tears the bucket down as the orientation changes. It
 * answers API calls to refresh item visibility or return the lane-line view. A layout-change
 * listener is removed before the bucket is rebuilt and before destroy, and added again after
 * bucket init.
 */
package com.baidu.navisdk.pronavi.ui.bucket

import android.content.res.Configuration
import android.view.View
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.interfaces.pronavi.hd.IRGHDUiSwitch
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.item.concrete.LaneLineItem
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMLaneLineView
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.ui.widget.bucket.BNBucketItem
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket
import com.baidu.navisdk.util.common.LogModule

open class RGLandGuideBelowBucketComponent(context: RGUiContext) :
    RGBaseBucketComponent<RGUiContext>(context, 2, false),
    IRGHDUiSwitch {

    override fun getFuncName(): String {
        return "RGLandGuideBelowBucketComponent"
    }

    /**
     * Returns null until a bucket is bound. Id 1005 refreshes every item, 1017 refreshes one item
     * picked by paramA, and 122661 returns the lane-line view wrapped in a Result. Any other id
     * returns null.
     */
    override fun execute(api: Api): Result? {
        if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(TAG, "execute: $api")
        if (mBucket == null) {
            return null
        }
        when (api.id) {
            1005 -> {
                refreshAllVisible()
            }

            1017 -> {
                refreshBtnVisible(api)
            }

            122661 -> {
                return Result.obtain().setData(getLeftLandLaneLineView())
            }
        }
        return null
    }

    /**
     * The bucket is returned only for landscape with a non-null parent; portrait also returns null
     * and logs the same null-parent warning.
     */
    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        if (parentModuleContentView != null && orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBucket = parentModuleContentView.findViewById<BNViewPriorityBucket?>(
                R.id.nsdk_rg_land_guide_below_bucket
            )
            return mBucket
        } else {
            if (LogModule.PRO_NAV.isWarnEnabled()) {
                LogModule.PRO_NAV.warn(TAG, "onContentViewCreate: parentModuleContentView is null ")
            }
            return null
        }
    }

    private fun refreshBtnVisible(api: Api) {
        val type = api.getInt("paramA")
        if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(
            TAG,
            "refreshBtnVisible: " + RouteGuideUtils.getStateName(type)
        )
        // Only state 111 acts: it looks up the LaneLineItem stored under key 111 and refreshes its
        // visibility. Any other paramA is only logged.
        if (type == 111) {
            val laneLineItem: BNBucketItem? =
                findBucketItem(111, LaneLineItem::class.java)
            if (laneLineItem != null) {
                laneLineItem.refreshVisible()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        mConfig = newConfig.orientation
        // The listener is taken off before either branch, so none stays attached to a content view
        // that may be replaced or destroyed.
        removeBucketLayoutListener()
        // If the parent and content views share a hashCode (by default the same object) and the
        // new orientation is landscape, the bucket is kept as is and nothing is rebuilt.
        if (mParentView != null && mContentView != null && mParentView.hashCode() == mContentView.hashCode() && mConfig == Configuration.ORIENTATION_LANDSCAPE) {
            if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(
                TAG,
                "onConfigurationChanged if:" + mContentView
            )
        } else {
            if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(
                TAG,
                "onConfigurationChanged else:" + mContentView
            )
            if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(TAG, "onConfigurationChanged: $mConfig")
            // Landscape rebinds the content view and rebuilds the bucket. Portrait destroys it and
            // clears mBucket, so execute returns null until landscape comes back.
            if (mConfig == Configuration.ORIENTATION_LANDSCAPE) {
                bindContentView()
                initBucket()
            } else {
                onDestroy()
                mBucket = null
            }
        }
    }

    private fun addBucketLayoutListener() {
        // 添加布局变化监听
        removeBucketLayoutListener()
        if (mContentView != null && mOnLayoutChangeListener != null) {
            if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(
                TAG,
                "addBucketLayoutListener: "
            )
            mContentView?.addOnLayoutChangeListener(mOnLayoutChangeListener)
        }
    }

    private fun getLeftLandLaneLineView(): RGMMLaneLineView? {
        val laneLineItem =
            findBucketItem(111, LaneLineItem::class.java)
        // Null when no LaneLineItem is under key 111 or its view is not set.
        return laneLineItem?.laneLineView
    }

    private var mOnLayoutChangeListener: View.OnLayoutChangeListener? = null

    private fun removeBucketLayoutListener() {
        if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(
            TAG,
            "removeBucketLayoutListener: "
        )
        if (mContentView != null && mOnLayoutChangeListener != null) {
            mContentView?.removeOnLayoutChangeListener(mOnLayoutChangeListener)
        }
    }

    override fun onInitBucket() {
        super.onInitBucket()
        // The listener is attached only after the base has finished building the bucket.
        addBucketLayoutListener()
    }

    override fun onItemVisibleChange() {
        super.onItemVisibleChange()
    }

    override fun refreshAllVisible() {
        val itemArray = mItemArray
        // An absent or empty item array skips the base refresh, since there is nothing to update.
        if (itemArray == null || itemArray.size() == 0) {
            if (LogModule.PRO_NAV.isInfoEnabled()) LogModule.PRO_NAV.info(
                TAG,
                "refreshAllVisible: item is null"
            )
            return
        }
        super.refreshAllVisible()
    }

    override fun onDestroy() {
        // The listener is removed before the base teardown, while mContentView is still available.
        removeBucketLayoutListener()
        super.onDestroy()
    }

    override fun isInterceptLoadItems(orientation: Int): Boolean {
        // Items load only in landscape; portrait or any other orientation value blocks loading.
        return orientation != Configuration.ORIENTATION_LANDSCAPE
    }
}
