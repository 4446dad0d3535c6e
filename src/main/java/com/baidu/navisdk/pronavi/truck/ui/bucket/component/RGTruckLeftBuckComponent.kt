/*
 * Supplies the truck left bucket component with a TruckBucketConfig and a BucketComponentFactory,
 * creating each one only if it is still null.
 */
package com.baidu.navisdk.pronavi.truck.ui.bucket.component

import com.baidu.navisdk.pronavi.truck.ui.bucket.config.TruckBucketConfig
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.RGLeftBucketComponent
import com.baidu.navisdk.pronavi.ui.bucket.factory.BucketComponentFactory

class RGTruckLeftBuckComponent(context: RGUiContext) :
    RGLeftBucketComponent(context) {

    override fun initBucketParam() {
        if (bucketConfig == null) {
            // Throws if mContext is null; a config that is already set is kept as it is.
            bucketConfig = TruckBucketConfig(mContext!! as RGUiContext)
        }
        if (bucketFactory == null) {
            bucketFactory = BucketComponentFactory()
        }
    }
}
