package com.baidu.navisdk.pronavi.logic.base

import android.app.Activity
import android.content.Context
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.ApiExecutor
import com.baidu.navisdk.apicenter.ApiResult
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.base.service.BNModuleBaseService
import com.baidu.navisdk.logicframe.LogicContext
import com.baidu.navisdk.logicframe.LogicFrame
import com.baidu.navisdk.logicframe.LogicService
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.NavigatorModel
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext
import com.baidu.navisdk.pageframe.store.BNModelStore

/**
 * The route-guide page's logic context (RGLogicContext names the same type): the page's activity,
 * data centre and models, whether the page runs in a multi-window layout and the navigator model
 * the page was opened with. It hands a call addressed to a logic by its name to the handler
 * registered under that name, and tells the guidance kind (mock or real, phone) and the engine
 * state.
 */
open class RGBaseLogicContext(
    activity: Activity,
    dataCenter: DataCenter,
    modelStore: BNModelStore,
    val isMultiWindow: Boolean,
    val navigatorModel: NavigatorModel?
) : BNStoreLogicContext(activity, "ProNavi", dataCenter, modelStore) {

    private val logics = HashMap<String, ApiExecutor>()

    private var mockNavi = false
    private var phoneNavi = true
    private var engineState = 0

    val applicationContext: Context
        get() = activity.applicationContext

    /** Mock (demo) guidance rather than guidance along a real location; false unless set. */
    fun isMockNavi(): Boolean = mockNavi

    fun setMockNavi(mockNavi: Boolean) {
        this.mockNavi = mockNavi
    }

    /** Guidance on the phone itself rather than on a car machine; true unless set. */
    fun isPhoneNavi(): Boolean = phoneNavi

    fun setPhoneNavi(phoneNavi: Boolean) {
        this.phoneNavi = phoneNavi
    }

    /** The guidance engine's state; 0 until set. */
    fun getEngineState(): Int = engineState

    fun setEngineState(engineState: Int) {
        this.engineState = engineState
    }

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

    /** The logic frame built on this context (it sets itself here). */
    var logicFrame: LogicFrame<*>? = null

    /**
     * Runs api apiId with paramA as its parameter A on the frame's service registered as name; null
     * without such a service or when it gives no result.
     */
    fun callService(name: String, apiId: Int, paramA: Any?): Result? {
        @Suppress("UNCHECKED_CAST")
        val frame = logicFrame as LogicFrame<LogicContext>?
        val service = frame?.getService<LogicService<LogicContext>>(name) as? BNModuleBaseService<*>
        return service?.execute(Api.obtain().find(apiId).setA(paramA))
    }
}
