// Stand-in for the navigation SDK's traffic-light states: the light a route-guide ACE message (4501) carries as an ordinal.
package com.baidu.navisdk.speed.constant

enum class LightStatus { NONE, RED, YELLOW, GREEN }
