// Stand-in for the navigation SDK's lane-line repository: fresh lane info from the engine (none here) shows the lane line in its model.
package com.baidu.navisdk.laneline.repository

import com.baidu.navisdk.laneline.model.LaneLineModel

class LaneLineRepository(private val model: LaneLineModel) {
    fun updateLaneInfo() = model.updateVisibility(true)

    fun updateDebugLaneInfo() = updateLaneInfo()

    fun release() = model.updateVisibility(false)
}
