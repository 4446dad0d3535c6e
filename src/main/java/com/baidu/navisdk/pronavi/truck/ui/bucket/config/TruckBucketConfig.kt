/*
 * Extends the base bucket item list with one truck-only item placed at the START location.
 */
package com.baidu.navisdk.pronavi.truck.ui.bucket.config

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.BucketConfig
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

class TruckBucketConfig(uiContext: RGUiContext) : BucketConfig(uiContext) {

    override fun addItems(list: ArrayList<RGBucketItemData>) {
        super.addItems(list)
        // 货车专属的左侧桶元素
        val data = RGBucketItemData(
            110,
            110,
            11,
            BNViewPriorityBucket.ItemLocation.START
        )
        // Added after the base items, so it comes last in the list.
        list.add(data)
    }
}
