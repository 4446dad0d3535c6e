package com.baidu.navisdk.pronavi.ui.bucket.config

/**
 * One item of a button bucket: named as a type only.
 */
class RGBucketItemData
