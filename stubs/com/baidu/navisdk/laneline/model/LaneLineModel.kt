// Stand-in for the navigation SDK's lane-line model: whether the lane line is shown, as live data.
package com.baidu.navisdk.laneline.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

class LaneLineModel : BNBaseM() {
    val visibility = SafeMutableLiveData(false)

    fun updateVisibility(visible: Boolean) = setLiveData(visibility, visible)
}
