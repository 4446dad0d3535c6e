package com.baidu.navisdk.pronavi.logic.func.multimap.interfaces

import com.baidu.navisdk.pronavi.logic.func.multimap.enums.RGMapState

/**
 * Hears a map-state switch animation: its start, its progress (0 to 100) and its end.
 */
interface AnimListener {

    fun onAnimStart(from: RGMapState, to: RGMapState)

    fun onAnimUpdate(from: RGMapState, to: RGMapState, progress: Float)

    fun onAnimEnd(from: RGMapState, to: RGMapState)
}
