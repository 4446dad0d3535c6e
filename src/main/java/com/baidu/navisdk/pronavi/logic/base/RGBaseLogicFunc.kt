package com.baidu.navisdk.pronavi.logic.base

import com.baidu.navisdk.pageframe.logic.BNLogicFunc

/**
 * Restricts the context type to RGBaseLogicContext or a subclass of it.
 */
abstract class RGBaseLogicFunc<C : RGBaseLogicContext>(context: C) : BNLogicFunc<C>(context)
