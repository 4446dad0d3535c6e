/*
 * Builds the three tiers of bucket item lists for a provider, each from a fresh list that a
 * subclass fills through hooks. For every tier the base hook runs first, then the landscape or the
 * portrait hook, chosen by the ui context's isLandscape flag. The order of appends across the two
 * hooks is the order of items in the returned list.
 */
package com.baidu.navisdk.pronavi.ui.base.bucket

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.BucketProvider
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData

abstract class AbstractBucketProvider(private val uiContext: RGUiContext) : BucketProvider {


    override fun getPrimaryBuckets(): ArrayList<RGBucketItemData> {
        return arrayListOf<RGBucketItemData>().apply {
            addPrimaryBase(this)
            // isLandscape is read on every call, so the list follows the orientation at call time,
            // not at construction.
            if (uiContext.isLandscape) {
                addPrimaryLandscape(this)
            } else {
                addPrimaryPortrait(this)
            }
        }
    }

    /**
     * Declared nullable, but this implementation always returns a list, which is empty if no hook
     * appends anything.
     */
    override fun getSecondaryBuckets(): ArrayList<RGBucketItemData>? {
        return arrayListOf<RGBucketItemData>().apply {
            addSecondaryBase(this)
            if (uiContext.isLandscape) {
                addSecondaryLandscape(this)
            } else {
                addSecondaryPortrait(this)
            }
        }
    }

    override fun getTertiaryBuckets(): ArrayList<RGBucketItemData> {
        return arrayListOf<RGBucketItemData>().apply {
            addTertiaryBase(this)
            if (uiContext.isLandscape) {
                addTertiaryLandscape(this)
            } else {
                addTertiaryPortrait(this)
            }
        }
    }

    /**
     * Each hook appends to the list it is given and returns nothing; the other eight hooks follow
     * the same contract for their tier and orientation.
     */
    abstract fun addPrimaryBase(result: ArrayList<RGBucketItemData>)

    abstract fun addPrimaryLandscape(result: ArrayList<RGBucketItemData>)

    abstract fun addPrimaryPortrait(result: ArrayList<RGBucketItemData>)

    abstract fun addSecondaryBase(result: ArrayList<RGBucketItemData>)

    abstract fun addSecondaryLandscape(result: ArrayList<RGBucketItemData>)

    abstract fun addSecondaryPortrait(result: ArrayList<RGBucketItemData>)

    abstract fun addTertiaryBase(result: ArrayList<RGBucketItemData>)

    abstract fun addTertiaryLandscape(result: ArrayList<RGBucketItemData>)

    abstract fun addTertiaryPortrait(result: ArrayList<RGBucketItemData>)
}
