/*
 * Sends map-state switches to RGMultiMapStateFunc and records the resulting type and state in
 * RGMultiMapStateM. It also remembers the orientation and container from the last user switch or
 * size change. switchState has neither, so it reuses those remembered values. The func is looked
 * up on every use and may be null. Then nothing on the map changes, but switchState and
 * onUserSwitchState still write the new state into the model.
 */
package com.baidu.navisdk.pronavi.logic.service.mutilmap

import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.pronavi.logic.func.multimap.RGMultiMapStateFunc
import com.baidu.navisdk.pronavi.logic.func.multimap.enums.RGMapState
import com.baidu.navisdk.pronavi.logic.func.multimap.params.AnimParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.ContainerParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.SwitchParams
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapType

/**
 * The guidance page's multi-map service: a switch of the map state goes to the multi-map func
 * (RGMultiMapStateFunc, found by its func name) and then into the page's RGMultiMapStateM; size
 * and day/night changes go to the func.
 */
class RGMultiMapStateService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context), IMultiMapStateService {

    private val stateModel: RGMultiMapStateM = context.getModel(RGMultiMapStateM::class.java)
    /**
     * The configuration orientation at construction, kept until onUserSwitchState or onSizeChanged
     * replaces it.
     */
    private var orientation: Int = context.applicationContext.resources.configuration.orientation
    /**
     * Null until a user switch or size change passes container params. Earlier switches send a
     * null container.
     */
    private var container: ContainerParams? = null

    /**
     * Resolved on every access, so calls made before the func is registered just do nothing.
     */
    private val multiMapFunc: RGMultiMapStateFunc<C>?
        get() = getFunc("RGMultiMapStateFunc")

    override fun getFuncName(): String = "RGMultiMapStateService"

    override fun switchState(state: MultiMapState): Boolean {
        val current = stateModel.mapCurrentTypeState.value
        // A model with no value yet never matches, so the switch goes ahead and the type is
        // recorded as INVALID.
        if (current?.state == state) {
            return false
        }
        switchMap(state, null)
        // Keeps the current type and changes only the state. For example, type T with state D2
        // switched to D3 is recorded as (T, D3).
        stateModel.updateCurrentTypeState(current?.type ?: MultiMapType.INVALID, state)
        return true
    }

    override fun onUserSwitchState(orientation: Int, typeState: RGMultiMapStateM.MultiMapTypeState, containerParams: ContainerParams?, anim: AnimParams?) {
        this.orientation = orientation
        container = containerParams
        // The map is switched only when the state differs. The type is always written, so a change
        // of type with the same state updates only the model.
        if (stateModel.mapCurrentTypeState.value?.state != typeState.state) {
            switchMap(typeState.state, anim)
        }
        stateModel.updateCurrentTypeState(typeState.type, typeState.state)
    }

    override fun onSizeChanged(orientation: Int, containerParams: ContainerParams?, isConfigChange: Boolean) {
        this.orientation = orientation
        container = containerParams
        // Passes no data bundle. isConfigChange is handed through unchanged.
        multiMapFunc?.orientationChanged(orientation, containerParams, null, isConfigChange)
    }

    override fun onDayNightModeChange(dayStyle: Boolean) {
        multiMapFunc?.dayNightChanged(dayStyle)
    }

    override fun reset() {
        // Changes neither the model nor the stored orientation and container.
        multiMapFunc?.sizeChanged()
    }

    private fun switchMap(state: MultiMapState, anim: AnimParams?) {
        val mapState = when (state) {
            MultiMapState.D2 -> RGMapState.D2
            MultiMapState.D3 -> RGMapState.D3
            MultiMapState.SPLIT -> RGMapState.SPLIT
            // INVALID returns before reaching the func, but the callers still record INVALID in
            // the model.
            MultiMapState.INVALID -> return
        }
        // From switchState the anim is null. Orientation and container come from the fields as the
        // last caller left them.
        multiMapFunc?.switch(SwitchParams(mapState, orientation = orientation, anim = anim, container = container))
    }

    /**
     * getStateName returns the enum constant's name, for example "SPLIT".
     */
    companion object {
        @JvmStatic
        fun getStateName(state: MultiMapState): String = state.name

        /** Whether the split (two-map) state is offered for the screen: the map here draws one map. */
        @JvmStatic
        fun isSplitSupported(config: RGUiContext.ScreenConfig?): Boolean = false
    }
}
