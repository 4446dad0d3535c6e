package com.baidu.navisdk.pronavi.ui.bucket.config

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.bucket.AbstractBucketProvider
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

/**
 * The buckets' items of a vehicle type: addItems gives the primary list (the base: the speed, the ACE
 * green-light speed and the destination parking tip; the vehicle types' configs add theirs); the secondary list holds the lane line in landscape.
 */
open class BucketConfig(uiContext: RGUiContext) : AbstractBucketProvider(uiContext) {

    open fun addItems(list: ArrayList<RGBucketItemData>) {
        list.add(RGBucketItemData(112, 1, 0, BNViewPriorityBucket.ItemLocation.START))
        list.add(RGBucketItemData(113, 2, 0, BNViewPriorityBucket.ItemLocation.START))
        // the destination parking tip, at the bucket's end
        list.add(RGBucketItemData(114, 2, 0, BNViewPriorityBucket.ItemLocation.END))
    }

    override fun addPrimaryBase(result: ArrayList<RGBucketItemData>) {
        addItems(result)
    }

    override fun addPrimaryLandscape(result: ArrayList<RGBucketItemData>) {
    }

    override fun addPrimaryPortrait(result: ArrayList<RGBucketItemData>) {
    }

    override fun addSecondaryBase(result: ArrayList<RGBucketItemData>) {
    }

    /** The lane line below the landscape guide panel. */
    override fun addSecondaryLandscape(result: ArrayList<RGBucketItemData>) {
        result.add(RGBucketItemData(111, 1, 0, BNViewPriorityBucket.ItemLocation.START))
    }

    override fun addSecondaryPortrait(result: ArrayList<RGBucketItemData>) {
    }

    override fun addTertiaryBase(result: ArrayList<RGBucketItemData>) {
    }

    override fun addTertiaryLandscape(result: ArrayList<RGBucketItemData>) {
    }

    override fun addTertiaryPortrait(result: ArrayList<RGBucketItemData>) {
    }
}
