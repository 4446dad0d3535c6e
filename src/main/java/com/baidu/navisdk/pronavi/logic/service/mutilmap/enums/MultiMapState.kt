package com.baidu.navisdk.pronavi.logic.service.mutilmap.enums

/**
 * The state of the guidance map: none yet, 2D, 3D, or split (a 3D map with a second 2D map).
 */
enum class MultiMapState {
    INVALID,
    D2,
    D3,
    SPLIT
}
