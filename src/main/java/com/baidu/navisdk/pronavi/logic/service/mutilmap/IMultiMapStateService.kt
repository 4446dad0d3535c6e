package com.baidu.navisdk.pronavi.logic.service.mutilmap

import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.logic.func.multimap.params.AnimParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.ContainerParams
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState

/**
 * The multi-map (2D, 3D, split) service as the page's view models use it.
 */
interface IMultiMapStateService {

    /** Switches the map to state; false when it is already in it. */
    fun switchState(state: MultiMapState): Boolean

    fun onUserSwitchState(orientation: Int, typeState: RGMultiMapStateM.MultiMapTypeState, containerParams: ContainerParams?, anim: AnimParams?)

    fun onSizeChanged(orientation: Int, containerParams: ContainerParams?, isConfigChange: Boolean)

    fun onDayNightModeChange(dayStyle: Boolean)

    fun reset()
}
