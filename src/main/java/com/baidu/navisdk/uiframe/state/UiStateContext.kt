/*
 * Lets UI code reach a state machine it does not hold: each method builds a "StateMachineApi"
 * request on apiExecutor, where operation 1 reads the current state, 2 looks a state up and 3
 * posts a message, and UiStateFrame registers the executor that answers them.
 */
package com.baidu.navisdk.uiframe.state

import android.app.Activity
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.framework.statemachine.Params
import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.uiframe.framework.UiFrame

abstract class UiStateContext(activity: Activity, name: String?, dataCenter: DataCenter)
    : UiFrame(activity, name, dataCenter) {

    open fun <T : State?> sendStateRequest(state: State): T? {
        // The cast to T is unchecked; a null build result or a missing "resultA" yields null.
        return apiExecutor
                .request("StateMachineApi")
                .operation(2)
                .paramA(state)
                .build()
                ?.getValueOrDefault("resultA", null)
    }

    fun sendMessage(what: Int) {
        sendMessage(what, null)
    }

    fun sendMessage(what: Int, obj: Params?) {
        // Both int arguments default to -1, matching the default the receiving executor reads for
        // absent values.
        sendMessageWithArgs(what, -1, -1, obj)
    }

    fun sendMessageWithArgs(what: Int, arg1: Int, arg2: Int, obj: Params?) {
        apiExecutor
                .request("StateMachineApi")
                .operation(3)
                .paramA(what)
                .paramB(arg1)
                .paramC(arg2)
                .paramD(obj)
                .build()
    }

    open fun <T : State> getCurrentState(): T? {
        return apiExecutor
                .request("StateMachineApi")
                .operation(1)
                .build()
                ?.getValueOrDefault("resultA", null)
    }

}
