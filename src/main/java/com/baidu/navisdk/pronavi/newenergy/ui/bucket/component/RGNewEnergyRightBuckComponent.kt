/*
 * Right-side bucket that uses the same new-energy setup as the left one: a NewEnergyBucketConfig
 * plus a BucketComponentFactory.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.component

import com.baidu.navisdk.pronavi.newenergy.ui.bucket.config.NewEnergyBucketConfig
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.RGRightBucketComponent
import com.baidu.navisdk.pronavi.ui.bucket.factory.BucketComponentFactory

/**
 * 新能源右侧筐
 */
open class RGNewEnergyRightBuckComponent(context: RGUiContext) : RGRightBucketComponent(context) {

    /**
     * Each field is filled only when null, so a config or factory set earlier is kept. The cast
     * fails with ClassCastException if mContext is not an RGUiContext.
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
