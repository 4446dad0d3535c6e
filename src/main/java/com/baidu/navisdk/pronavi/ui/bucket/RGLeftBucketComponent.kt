package com.baidu.navisdk.pronavi.ui.bucket

import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The page's left side bucket: the primary items of its config.
 */
open class RGLeftBucketComponent(context: RGUiContext) : RGBaseBucketComponent<RGUiContext>(context, 0, false) {

    override fun getFuncName(): String = "RGLeftBucketComponent"
}
