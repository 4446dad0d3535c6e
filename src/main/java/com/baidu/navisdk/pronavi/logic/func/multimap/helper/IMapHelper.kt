package com.baidu.navisdk.pronavi.logic.func.multimap.helper

import android.os.Bundle
import android.view.ViewGroup
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.func.multimap.enums.RGMapState
import com.baidu.navisdk.pronavi.logic.func.multimap.params.ContainerParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.SwitchParams

/**
 * One map's part in a switch of the guidance map between 2D, 3D and split, and in the page's
 * changes; each step does nothing unless the helper handles it.
 */
interface IMapHelper {

    val context: RGBaseLogicContext?
        get() = null

    fun from2DTo3D(params: SwitchParams) {}

    fun from2DToSplit(params: SwitchParams) {}

    fun from3DTo2D(params: SwitchParams) {}

    fun from3DToSplit(params: SwitchParams) {}

    fun fromSplitTo2D(params: SwitchParams) {}

    fun fromSplitTo3D(params: SwitchParams) {}

    fun orientationChanged(orientation: Int, mapState: RGMapState, container: ContainerParams?, data: Bundle?) {}

    fun sizeChanged(orientation: Int, mapState: RGMapState, container: ContainerParams?) {}

    fun dayNightChanged(isDay: Boolean) {}

    fun setBrowseStatus(isBrowseStatus: Boolean) {}

    fun createAndAddMap(orientation: Int, mapViewContainer: ViewGroup, container: ContainerParams) {}

    fun pauseMap() {}

    fun resumeMap() {}

    fun destroyAndRemoveMap(orientation: Int) {}
}
