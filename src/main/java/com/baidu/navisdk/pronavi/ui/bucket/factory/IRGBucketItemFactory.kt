package com.baidu.navisdk.pronavi.ui.bucket.factory

import androidx.lifecycle.LifecycleOwner
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem

/**
 * Builds a bucket's item from its data; null for an item it does not know.
 */
interface IRGBucketItemFactory {
    fun createItem(uiContext: RGUiContext, itemData: RGBucketItemData, owner: LifecycleOwner): RGBucketBaseItem?
}
