/*
 * Owns a state machine for a UI frame and serves it to the shared context under the
 * "StateMachineApi" key, so UiStateContext requests land in the executor here. Added states go
 * into the machine and are also indexed by name and by class. Enter and exit calls run
 * onTransition and then pass the transition to the module group, with the animated variants
 * merging the frame's animators and the group's. onCreate starts the machine before registering
 * the API, and onDestroy unregisters before quitting and clearing the indexes.
 */
package com.baidu.navisdk.uiframe.state

import android.animation.Animator
import android.os.Looper
import android.view.View
import androidx.collection.ArrayMap
import com.baidu.navisdk.apicenter.ApiExecutor
import com.baidu.navisdk.apicenter.ApiResult
import com.baidu.navisdk.framework.statemachine.NamedState
import com.baidu.navisdk.framework.statemachine.Params
import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.framework.statemachine.StateMachine
import com.baidu.navisdk.uiframe.ModularUiFrame

open class UiStateFrame<C : UiStateContext>(name : String, context: C, view : View?) : ModularUiFrame<C>(name, context, view) {

    /**
     * Keyed by name2, so a later state with the same name2 replaces the earlier entry.
     */
    @JvmField
    protected val stateMap : ArrayMap<String, State> = ArrayMap()

    /**
     * Keyed by concrete class, so only the last added state of each class is kept.
     */
    @JvmField
    protected val stateClzMap : ArrayMap<Class<out State>, State> = ArrayMap()

    /**
     * Named after the frame and created with the main looper.
     */
    @JvmField
    protected val stateMachine: StateMachine = StateMachine(name, Looper.getMainLooper())

    // Operations: 1 = current state, 2 = look up a state, 3 = send a message
    private val stateApiExecutor: ApiExecutor = ApiExecutor { api ->
        var result : ApiResult? = null
        // Operation 3 leaves result null, so message senders get nothing back, and unknown
        // operations also return null.
        when (api.operation) {
            1 -> {
                result = ApiResult.create().result(stateMachine.currentState)
            }
            2 -> {
                val target = api.getValue<State>("paramA")
                val state = stateMachine.stateOf(target)
                result = ApiResult.create().result(state)
            }
            3 -> {
                val what : Int = api.getValueOrDefault("paramA", -1)
                // Read as Number and then converted, so any boxed numeric type is accepted; absent
                // values become -1.
                val arg1 = api.get<Number>("paramB", -1).toInt()
                val arg2 = api.get<Number>("paramC", -1).toInt()
                val obj = api.get<Any>("paramD", null)
                stateMachine.sendMessage(what, arg1, arg2, obj)
            }
        }
        result
    }

    fun removeState(state : State?) {
        stateMachine.removeState(state)
    }

    protected fun createEnterAnimators(org: State?, dest: State, cur: State, animTime: Long, params: Params?): MutableList<Animator>? = null

    protected fun onTransition(org: State?, dest: State, cur: State, params: Params?) {}

    fun deferMessage(msg: State?) {
        // The argument must be a NamedState or null, otherwise the cast throws.
        stateMachine.deferMessage(msg as NamedState?);
    }

    open fun exit(org: State?, dest: State, cur: State, params: Params?) {
        // The frame's own hook runs before the module group sees the transition.
        onTransition(org, dest, cur, params)
        (moduleGroup as UiStateModuleGroup<C>).exit(org, dest, cur, params)
    }

    open fun exitWithAnim(org: State?, dest: State, cur: State, animTime: Long, params: Params?): MutableList<Animator>? {
        var anims = createExitAnimators(org, dest, cur, animTime, params)
        // moduleGroup must be a UiStateModuleGroup or this cast throws.
        val animators = (moduleGroup as UiStateModuleGroup<C>).exitWithAnim(org, dest, cur, animTime, params)
        if (animators != null) {
            // The result is null only when both sources are null; for example, a null frame list
            // plus two group animators gives a new list of two.
            if (anims == null) {
                anims = ArrayList<Animator>()
            }
            anims.addAll(animators)
        }
        return anims
    }

    fun <S : State> getState(stateTag: String) : S? {
        // Unchecked cast: a wrong S fails only where the result is used.
        return stateMap[stateTag] as S?
    }

    fun addState(state: State) {
        stateMap.put(state.name2, state);
        stateClzMap.put(state.javaClass, state)
        stateMachine.addState(state)
    }

    fun addState(state: State, parent: State) {
        stateMap.put(state.name2, state);
        stateClzMap.put(state.javaClass, state)
        // The parent is indexed too, so it can be found by name or class even if never added on
        // its own.
        stateMap.put(parent.name2, parent);
        stateClzMap.put(parent.javaClass, parent)
        stateMachine.addState(state, parent);
    }

    open fun enter(org: State?, dest: State, cur: State, params: Params?) {
        onTransition(org, dest, cur, params)
        (moduleGroup as UiStateModuleGroup<C>).enter(org, dest, cur, params)
    }

    open fun enterWithAnim(org: State?, dest: State, cur: State, animTime: Long, params: Params?): MutableList<Animator>? {
        var anims = createEnterAnimators(org, dest, cur, animTime, params)
        val animators = (moduleGroup as UiStateModuleGroup<C>).enterWithAnim(org, dest, cur, animTime, params)
        if (animators != null) {
            if (anims == null) {
                anims = ArrayList<Animator>()
            }
            anims.addAll(animators)
        }
        return anims
    }

    protected fun createExitAnimators(org: State?, dest: State, cur: State, animTime: Long, params: Params?): MutableList<Animator>? = null

    override fun onCreate() {
        super.onCreate()
        stateMachine.start();
        // Registered after start so no request reaches a machine that is not yet running.
        context.registerApi("StateMachineApi", stateApiExecutor)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered before quit so no new requests reach a stopped machine.
        context.unregisterApi("StateMachineApi")
        stateMachine.quit();
        stateMap.clear()
        stateClzMap.clear()
    }

}
