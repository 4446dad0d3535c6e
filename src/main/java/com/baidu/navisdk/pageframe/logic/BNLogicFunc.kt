/*
 * Base for logic functions bound to a store-backed logic context; it adds no behaviour.
 */
package com.baidu.navisdk.pageframe.logic

import com.baidu.navisdk.logicframe.LogicFunc

abstract class BNLogicFunc<C : BNStoreLogicContext>(context: C) :
    LogicFunc<C>(context) {

}
