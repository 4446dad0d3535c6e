package com.baidu.navisdk.pronavi.logic.func.multimap.enums

/**
 * The kind of 3D map shown: the lane-level map.
 */
enum class D3MapType {
    LANE
}
