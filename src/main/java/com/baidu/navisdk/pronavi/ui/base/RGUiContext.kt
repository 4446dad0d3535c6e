package com.baidu.navisdk.pronavi.ui.base

import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * The route-guide page's UI context: gives the page's models by class, from the page's model
 * store.
 */
open class RGUiContext(private val modelStore: BNModelStore) {

    fun <T : BNBaseM> getModel(tClass: Class<T>): T = modelStore.getModel(tClass)
}
