/*
 * Holds the multi-map display state as observable data: one MultiMapTypeState object with the map
 * type, the current 2D/3D/split state, the previous state and an animation flag, plus an HD
 * preload flag and a plain integer engine state. The update methods change the stored state object
 * in place. They republish it only when a field actually changed, so observers see real
 * transitions. The query methods read the published value and treat a missing value as INVALID.
 * updateCurrentState does nothing until updateCurrentTypeState has first stored a value.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapType
import com.baidu.navisdk.util.common.LogModule

/**
 * 多地图状态的数据结构
 */
class RGMultiMapStateM : BNBaseM() {

    val mapCurrentTypeState by lazy { SafeMutableLiveData<MultiMapTypeState>() }

    val isHDPreload by lazy { SafeMutableLiveData<Boolean>() }
    /**
     * Not observable and read only by isHasHDEngineData; the default 0 counts as having no HD
     * data.
     */
    private var hdEngineCurSate: Int = 0

    class MultiMapTypeState {
        var type = MultiMapType.INVALID
        var state = MultiMapState.INVALID
        var lastState = MultiMapState.INVALID
        var hasAnim = true
        override fun toString(): String {
            return "MultiMapTypeState(type=$type, state=$state, lastState=$lastState)"
        }
    }

    fun updateHdEngineCurState(engineState: Int) {
        hdEngineCurSate = engineState
    }

    fun updateIsHDPreload(isPreload: Boolean) {
        // A null value counts as false, so a first call with false publishes nothing and the value
        // stays null.
        if (isPreload != isHDPreload.value ?: false) {
            isHDPreload.value = isPreload
        }
    }

    /**
     * 更新地图类型与状态，类型变化时上一状态重置为 INVALID
     */
    fun updateCurrentTypeState(type: MultiMapType, state: MultiMapState) {
        var typeState = mapCurrentTypeState.value
        if (typeState == null) {
            typeState = MultiMapTypeState()
        }
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(
                "RGMultiMapStateM",
                "updateCurrentTypeState: $typeState, $type && $state"
            )
        }
        // For example, type A in D2 moving to type A in D3 leaves lastState at D2, while type A
        // moving to type B sets lastState to INVALID, because the earlier state belonged to the
        // other type.
        if (type != typeState.type || state != typeState.state) {
            if (type != typeState.type) {
                typeState.lastState = MultiMapState.INVALID
            } else {
                typeState.lastState = typeState.state
            }
            typeState.type = type
            typeState.state = state
            // The same object is set again after being changed in place, and that set is what
            // notifies observers; anyone already holding the object sees the new fields even
            // before that.
            mapCurrentTypeState.value = typeState
        }
    }

    /**
     * 地图类型不变更新 2D 或 3D 状态
     */
    fun updateCurrentState(state: MultiMapState, hasAnim: Boolean = true) {
        val typeState = mapCurrentTypeState.value
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e("RGMultiMapStateM", "updateCurrentState: $typeState, $state")
        }
        // While no value exists the call is dropped; hasAnim changes only here, so it keeps its
        // value from the last state change.
        if (typeState != null && typeState.state != state) {
            typeState.lastState = typeState.state
            typeState.state = state
            typeState.hasAnim = hasAnim
            mapCurrentTypeState.value = typeState
        }
    }

    /** Whether a multi-map type is set. */
    fun isMultiMapEnabled(): Boolean = mapCurrentTypeState.value?.let { it.type != MultiMapType.INVALID } ?: false

    fun isCurrentType(destType: MultiMapType): Boolean {
        return mapCurrentTypeState.value?.type == destType
    }

    fun getLastState(): MultiMapState {
        return mapCurrentTypeState.value?.lastState ?: MultiMapState.INVALID
    }

    fun is2DMap(): Boolean {
        val currentState = mapCurrentTypeState.value?.state ?: MultiMapState.INVALID
        // A missing or INVALID state counts as 2D, so is2DMap and is3DMap are never both true;
        // SPLIT counts as 3D but not as full 3D.
        return currentState == MultiMapState.D2 || currentState == MultiMapState.INVALID
    }

    fun is3DMap(): Boolean {
        val currentState = mapCurrentTypeState.value?.state ?: MultiMapState.INVALID
        return currentState == MultiMapState.D3 || currentState == MultiMapState.SPLIT
    }

    fun isFull3DMap(): Boolean {
        val currentState = mapCurrentTypeState.value?.state ?: MultiMapState.INVALID
        return currentState == MultiMapState.D3
    }

    fun isHasHDEngineData(): Boolean {
        // Only engine states 2 and 3 count as having HD data; every other value, including the
        // default, does not.
        return hdEngineCurSate == 2
                || hdEngineCurSate == 3
    }

    fun isSplit3DMap(): Boolean {
        val currentState = mapCurrentTypeState.value?.state ?: MultiMapState.INVALID
        return currentState == MultiMapState.SPLIT
    }

    companion object
}
