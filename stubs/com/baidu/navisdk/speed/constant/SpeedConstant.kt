// Stand-in for the navigation SDK's speed constants: the api ids the speed service answers.
package com.baidu.navisdk.speed.constant

object SpeedConstant {
    enum class ApiParam(val id: Int) {
        /** sets the car's current speed (paramA) */
        PARAM_A(1)
    }
}
