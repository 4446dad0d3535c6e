package com.baidu.navisdk.pronavi.logic.base

import android.app.Activity
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.ApiExecutor
import com.baidu.navisdk.apicenter.ApiResult
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext
import com.baidu.navisdk.pageframe.store.BNModelStore

/**
 * The route-guide page's logic context: besides the page's models, it hands a call addressed to a
 * logic by its name to the handler registered under that name.
 */
open class RGBaseLogicContext(
    activity: Activity,
    bizName: String,
    dataCenter: DataCenter,
    modelStore: BNModelStore
) : BNStoreLogicContext(activity, bizName, dataCenter, modelStore) {

    private val logics = HashMap<String, ApiExecutor>()

    fun registerApi(logicName: String, executor: ApiExecutor) {
        logics[logicName] = executor
    }

    /**
     * Runs action on the logic named logicName with payload, arg1 and arg2 as its parameters A, B
     * and C; null when no logic has that name or it gives no result.
     */
    fun dispatch(logicName: String, action: Int, payload: Any?, arg1: Any?, arg2: Any?): ApiResult? {
        return Api.Builder(logics[logicName])
            .operation(action)
            .paramA(payload)
            .paramB(arg1)
            .paramC(arg2)
            .build()
    }
}
