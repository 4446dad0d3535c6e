// Stand-in for the navigation SDK's ACE speed range: the advised minimum and maximum speed.
package com.baidu.navisdk.speed.data

data class SpeedRange(val minSpeed: Int, val maxSpeed: Int)
