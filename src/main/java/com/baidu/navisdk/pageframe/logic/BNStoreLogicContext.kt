/*
 * Logic context that also holds a model store and hands out typed models from it. @Keep on the
 * constructor stops shrinking tools from removing or renaming it.
 */
package com.baidu.navisdk.pageframe.logic

import android.app.Activity
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.logicframe.LogicContext
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import androidx.annotation.Keep

open class BNStoreLogicContext @Keep constructor(
    activity: Activity,
    bizName: String,
    dataCenter: DataCenter, private val modelStore: BNModelStore
) :
    LogicContext(activity, bizName, dataCenter) {


    /**
     * The model comes straight from modelStore as a non-null T; BNLogicFrame.getData widens it to
     * nullable only in its type.
     */
    fun <T : BNBaseM> getModel(tClass: Class<T>): T {
        return modelStore.getModel(tClass)
    }

}
