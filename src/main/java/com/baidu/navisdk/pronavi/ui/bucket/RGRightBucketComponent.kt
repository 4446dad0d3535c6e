package com.baidu.navisdk.pronavi.ui.bucket

import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The page's right side bucket: the tertiary items of its config.
 */
open class RGRightBucketComponent(context: RGUiContext) : RGBaseBucketComponent<RGUiContext>(context, 1, false) {

    override fun getFuncName(): String = "RGRightBucketComponent"
}
