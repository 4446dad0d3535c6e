// Stand-in for the navigation SDK's lane-line debug switch: debug lanes are off.
package com.baidu.navisdk.laneline.test

object LaneLineTestConfig {
    fun isDebugLane(): Boolean = false
}
