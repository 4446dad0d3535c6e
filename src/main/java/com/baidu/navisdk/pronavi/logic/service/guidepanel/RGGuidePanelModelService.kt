/*
 * Dispatches API calls by numeric id to a guide panel model: id 30001 sets and id 30002 updates
 * the model's parameter from the call's "paramA" value, and any other id does nothing.
 */
package com.baidu.navisdk.pronavi.logic.service.guidepanel

import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.pronavi.data.model.RGGuidePanelModelM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService

class RGGuidePanelModelService<C : RGBaseLogicContext>(context: C) :
    RGBaseLogicService<C>(context) {

    override fun getFuncName(): String {
        return "RGGuidePanelModelService"
    }

    /**
     * Looked up from the context once when the service is constructed, so every later execute call
     * works on that same model reference.
     */
    private val guidePanelModel: RGGuidePanelModelM =
        context.getModel(RGGuidePanelModelM::class.java)

    // Forwards the int "paramA" of the two guide panel functions to the model
    override fun execute(api: Api): Result? {
        when (api.getId()) {
            30001 -> {
                api.get<Int>("paramA").apply {
                    guidePanelModel.setModelParam(this)
                }
            }

            30002 -> {
                api.get<Int>("paramA").apply {
                    guidePanelModel.updateModelParam(this)
                }
            }
        }
        // Every id, whether handled or not, returns null, so callers receive no result object.
        return null
    }
}
