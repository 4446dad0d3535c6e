/*
 * Binds the small screen's left priority bucket view to this component and answers API calls
 * routed to it. onContentViewCreate finds the bucket view in the parent layout and stores it
 * through setMPriorityBucket, which comes from RGSSBaseBucketComponent. execute handles id 1017
 * itself by reading paramA and refreshing the visibility of items 52 and 53, fetched with the base
 * class's getItem. It hands every other id to the base class and returns that result.
 */
package com.baidu.navisdk.pronavi.smallscreen.bucket

import android.view.View
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.smallscreen.bucket.item.RGSSACESpeedItem
import com.baidu.navisdk.pronavi.smallscreen.bucket.item.RGSSBucketItem
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket
import com.baidu.navisdk.util.common.LogModule

/**
 * 描述:小屏左侧Bucket控制
 */
class RGSSLeftBucketComponent(uiContext: RGUiContext) :
    RGSSBaseBucketComponent<RGUiContext>(uiContext, 0) {
    override fun getFuncName() = "RGSSLeftBucketComponent"

    override fun onContentViewCreate(
        orientation: Int,
        parentModuleContentView: View?
    ): View? {
        if (parentModuleContentView != null) {
            val bucketView =
                parentModuleContentView.findViewById<BNViewPriorityBucket>(R.id.nsdk_ss_rg_left_bucket)
            // findViewById gives null when the layout lacks nsdk_ss_rg_left_bucket, so
            // the bucket can be null even with a parent view.
            setMPriorityBucket(bucketView)
            return getMPriorityBucket()
        }
        if (LogModule.PRO_NAV.isErrorEnabled) {
            LogModule.PRO_NAV.error(
                TAG,
                "onContentViewCreate: parentModuleContentView is null "
            )
        }
        // With no parent there is nothing to search, so setMPriorityBucket is not called and any
        // bucket stored earlier stays as it was.
        return null
    }

    override fun execute(api: Api): Result? {
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(
                TAG,
                "execute: $api"
            )
        }
        return when (api.id) {
            // 刷新按钮可见性
            1017 -> {
                // paramA selects what to refresh. For 1017 the result is null whether or not the
                // type matched.
                refreshBtnVisible(api.getInt("paramA"), api)
                null
            }
            else -> {
                // Other ids keep the base class's handling and its result.
                super.execute(api)
            }
        }
    }

    private fun refreshBtnVisible(type: Int, api: Api) {
        if (LogModule.PRO_NAV.isDebugEnabled) {
            LogModule.PRO_NAV.debug(
                TAG,
                "refreshBtnVisible: " + RouteGuideUtils.getDebugName(type) + "," + api
            )
        }
        // Only type 2 causes a refresh; any other value does nothing beyond the debug log.
        when (type) {
            2 -> {
                // The safe calls skip an item when getItem gives null, so a missing 52 does not
                // stop 53 from being refreshed.
                getItem<RGSSBucketItem>(52, RGSSBucketItem::class.java)?.refreshVisible()
                getItem<RGSSACESpeedItem>(53, RGSSACESpeedItem::class.java)?.refreshVisible()
            }
        }
    }
}
