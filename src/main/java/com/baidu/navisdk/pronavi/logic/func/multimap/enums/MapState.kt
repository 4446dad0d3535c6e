package com.baidu.navisdk.pronavi.logic.func.multimap.enums

/**
 * A map state as a switch names it: one of RGMapState's.
 */
typealias MapState = RGMapState
