package com.baidu.navisdk.pronavi.carlogooffset.i

import android.os.Bundle
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * 车标偏移量策略: the car logo's x/y offset on the map for a page state, or null for no offset.
 */
interface CarLogoOffsetStrategy {
    fun getStrategyName(): String

    fun getOffsetXY(first: Int, second: Int, uiContext: RGUiContext?, bundle: Bundle?): Pair<Int, Int>?
}
