package com.baidu.navisdk.pronavi.jmode.panel

/**
 * One action of the virtual human: which action, and whether to do or stop it.
 */
class ActionModel {
    enum class State { DO, STOP }

    var actionId: String? = null
    var state: State = State.STOP

    override fun toString(): String = "ActionModel(actionId=$actionId, state=$state)"
}
