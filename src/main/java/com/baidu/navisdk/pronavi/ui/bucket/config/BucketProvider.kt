package com.baidu.navisdk.pronavi.ui.bucket.config

/**
 * Gives the items of a button bucket: the primary, secondary and tertiary lists.
 */
interface BucketProvider {

    fun getPrimaryBuckets(): ArrayList<RGBucketItemData>

    fun getSecondaryBuckets(): ArrayList<RGBucketItemData>?

    fun getTertiaryBuckets(): ArrayList<RGBucketItemData>
}
