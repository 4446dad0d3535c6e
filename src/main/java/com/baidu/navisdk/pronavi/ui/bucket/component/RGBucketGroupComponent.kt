package com.baidu.navisdk.pronavi.ui.bucket.component

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiModuleGroup

/**
 * The group of a page's bucket components: built in its container, it builds its buckets there.
 */
open class RGBucketGroupComponent(context: RGUiContext) : RGUiModuleGroup<RGUiContext>(context) {

    override fun getFuncName(): String = "RGBucketGroupComponent"
}
