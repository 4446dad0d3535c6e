package com.baidu.navisdk.pronavi.ui.bucket.config

/**
 * The item lists a bucket component loads: the bucket providers.
 */
typealias IRGBucketItemsConfig = BucketProvider
