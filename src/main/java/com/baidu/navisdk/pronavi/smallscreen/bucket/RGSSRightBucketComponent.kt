package com.baidu.navisdk.pronavi.smallscreen.bucket

import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

/**
 * The small screen's right bucket: the tertiary items of the small-screen bucket config, in a
 * bucket of its own put into the frame's content view.
 */
class RGSSRightBucketComponent(uiContext: RGUiContext) :
    RGSSBaseBucketComponent<RGUiContext>(uiContext, 1) {

    override fun getFuncName() = "RGSSRightBucketComponent"

    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        val bucket = getMPriorityBucket() ?: BNViewPriorityBucket(mContext.getContext())
        setMPriorityBucket(bucket)
        return bucket
    }
}
