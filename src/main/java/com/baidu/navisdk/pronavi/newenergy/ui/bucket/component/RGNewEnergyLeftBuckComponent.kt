/*
 * Left-side bucket that swaps in the new-energy item list by pairing a NewEnergyBucketConfig with
 * a BucketComponentFactory.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.component

import com.baidu.navisdk.pronavi.newenergy.ui.bucket.config.NewEnergyBucketConfig
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.RGLeftBucketComponent
import com.baidu.navisdk.pronavi.ui.bucket.factory.BucketComponentFactory

/**
 * 新能源左侧筐
 */
open class RGNewEnergyLeftBuckComponent(context: RGUiContext) : RGLeftBucketComponent(context) {

    /**
     * Sets only the fields that are still null, so a config or factory assigned earlier is kept
     * and repeated calls create nothing new.
     */
    override fun initBucketParam() {
        if (bucketConfig == null) {
            bucketConfig = NewEnergyBucketConfig(mContext as RGUiContext)
        }
        if (bucketFactory == null) {
            bucketFactory = BucketComponentFactory()
        }
    }
}
