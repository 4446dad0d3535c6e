/*
 * Gives every car logo offset strategy a default strategy name, taken from the concrete class's
 * simple name at runtime.
 */
package com.baidu.navisdk.pronavi.carlogooffset.strategy

import com.baidu.navisdk.pronavi.carlogooffset.i.CarLogoOffsetStrategy

/**
 * 车标偏移量策略抽象
 */
abstract class AbsCarLogoOffsetStrategy : CarLogoOffsetStrategy {
    override fun getStrategyName(): String {
        return this::class.java.simpleName
    }
}
