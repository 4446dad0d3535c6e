/*
 * Base logic frame that sets up its functions and then its services during construction, and reads
 * models through its store-backed context.
 */
package com.baidu.navisdk.pageframe.logic

import com.baidu.navisdk.logicframe.LogicFrame
import com.baidu.navisdk.pageframe.store.data.BNBaseM

abstract class BNLogicFrame<C : BNStoreLogicContext>(context: C) :
    LogicFrame<C>(context) {

    // 构造时依次初始化功能与服务
    init {
        // These run while the base is being constructed, so overrides execute before the
        // subclass's property initializers.
        initFunc()
        initService()
    }

    fun <T : BNBaseM> getData(tClass: Class<T>): T? {
        return context.getModel(tClass)
    }


    abstract fun initFunc()

    abstract fun initService()

}
