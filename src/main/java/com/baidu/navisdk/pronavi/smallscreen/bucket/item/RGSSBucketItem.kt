package com.baidu.navisdk.pronavi.smallscreen.bucket.item

import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem

/**
 * A bucket item of the small screen's buckets.
 */
abstract class RGSSBucketItem(
    uiContext: RGUiContext?,
    itemData: RGBucketItemData?,
    owner: LifecycleOwner?
) : RGBucketBaseItem(uiContext, itemData, owner)
