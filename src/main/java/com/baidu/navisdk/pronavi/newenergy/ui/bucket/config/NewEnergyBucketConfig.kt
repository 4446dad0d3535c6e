/*
 * Bucket configuration that keeps every item from the base BucketConfig and appends one more entry
 * at the END location, which depends on ids 46 and 50.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.config

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.BucketConfig
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

class NewEnergyBucketConfig(uiContext: RGUiContext) : BucketConfig(uiContext) {

    /**
     * super.addItems runs first so the base items come before the added one; nothing here checks
     * whether id 47 is already in the list.
     */
    override fun addItems(list: ArrayList<RGBucketItemData>) {
        super.addItems(list)

        list.apply {
            // extra item placed at the end of the bucket, related to items 46 and 50
            add(
                RGBucketItemData(
                    47, 12, 6,
                    BNViewPriorityBucket.ItemLocation.END
                )
                    .setDependIds(46, 50)
            )
        }
    }
}
