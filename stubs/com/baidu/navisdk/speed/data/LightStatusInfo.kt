// Stand-in for the navigation SDK's traffic-light info: the light's state and the number of lights.
package com.baidu.navisdk.speed.data

import com.baidu.navisdk.speed.constant.LightStatus

data class LightStatusInfo(val lightStatus: LightStatus, val lightNum: Int)
