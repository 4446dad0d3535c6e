package com.baidu.navisdk.pronavi.logic.base

import com.baidu.navisdk.pageframe.logic.BNLogicFunc

/**
 * Restricts the context type to RGBaseLogicContext or a subclass of it. TAG is the func's class
 * name, for its logs.
 */
abstract class RGBaseLogicFunc<C : RGBaseLogicContext>(context: C) : BNLogicFunc<C>(context) {

    @JvmField
    protected val TAG: String = javaClass.simpleName
}
