/*
 * Bucket group component built on a NewEnergyUiContext; execute hands each Api to the base
 * RGBucketGroupComponent and returns its Result unchanged, null included.
 */
package com.baidu.navisdk.pronavi.newenergy.ui.bucket.component

import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.pronavi.newenergy.NewEnergyUiContext
import com.baidu.navisdk.pronavi.ui.bucket.component.RGBucketGroupComponent

class RGNewEnergyBucketModuleGroup(context: NewEnergyUiContext) :
    RGBucketGroupComponent(context) {

    override fun execute(api: Api): Result? {
        return super.execute(api)
    }
}
