/*
 * Supplies the small-screen bucket's item layout by filling lists passed in by
 * AbstractBucketProvider, with one hook per tier (primary, secondary, tertiary) and per variant
 * (base, portrait, landscape). Only the tertiary and primary base hooks add items. Every
 * secondary, portrait and landscape hook leaves its list untouched, so those cases carry only the
 * base items. The class is open, so a subclass can override any hook to add more.
 */
package com.baidu.navisdk.pronavi.smallscreen.bucket

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.bucket.AbstractBucketProvider
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.ui.widget.bucket.BNViewPriorityBucket

/**
 * 描述:小屏，左侧，bucket
 *
 */
open class RGSSBucketConfig(uiContext: RGUiContext) :
    AbstractBucketProvider(uiContext) {



    override fun addTertiaryLandscape(bucketItemList: ArrayList<RGBucketItemData>) {

    }

    override fun addTertiaryPortrait(bucketItemList: ArrayList<RGBucketItemData>) {

    }

    override fun addTertiaryBase(bucketItemList: ArrayList<RGBucketItemData>) {
        // Adds item 51 at the END side, the only tertiary entry set up here.
        bucketItemList.add(
            RGBucketItemData(
                51,
                10,
                0,
                BNViewPriorityBucket.ItemLocation.END
            )
        )
    }

    override fun addSecondaryPortrait(bucketItemList: ArrayList<RGBucketItemData>) {
    }

    override fun addSecondaryLandscape(bucketItemList: ArrayList<RGBucketItemData>) {

    }

    override fun addSecondaryBase(bucketItemList: ArrayList<RGBucketItemData>) {

    }

    override fun addPrimaryPortrait(bucketItemList: ArrayList<RGBucketItemData>) {
    }

    override fun addPrimaryLandscape(bucketItemList: ArrayList<RGBucketItemData>) {
    }

    /**
     * Item 52 placed at START, with dependency ids 54 and 53: the interval speed and the ACE speed, which
     * follow it.
     */
    override fun addPrimaryBase(bucketItemList: ArrayList<RGBucketItemData>) {
        // Item 52 goes into the list before 53 and 54 and uses the same three numbers and START
        // location. The ids in its dependency list are both added right after it in this same
        // list.
        bucketItemList.add(
            RGBucketItemData(
                52,
                3,
                5,
                BNViewPriorityBucket.ItemLocation.START
            ).setDependIds(
                54,
                53
            )
        )
        // Items 53 and 54 declare no dependencies of their own.
        bucketItemList.add(RGBucketItemData(53, 3, 5, BNViewPriorityBucket.ItemLocation.START))
        bucketItemList.add(RGBucketItemData(54, 3, 5, BNViewPriorityBucket.ItemLocation.START))
    }

}
