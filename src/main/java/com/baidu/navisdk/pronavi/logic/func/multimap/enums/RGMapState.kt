package com.baidu.navisdk.pronavi.logic.func.multimap.enums

/**
 * The state of the guidance map: 2D, split (3D with a second 2D map) or 3D.
 */
enum class RGMapState {
    D2,
    SPLIT,
    D3
}
