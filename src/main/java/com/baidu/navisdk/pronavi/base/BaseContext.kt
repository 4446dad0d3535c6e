package com.baidu.navisdk.pronavi.base

import android.app.Activity
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.pageframe.store.i.VMStore
import com.baidu.navisdk.pageframe.ui.BNStoreUiContext

/**
 * Base of the guidance page's UI contexts: a UI context with the page's model store.
 */
abstract class BaseContext(
    activity: Activity,
    name: String,
    dataCenter: DataCenter,
    modelStore: VMStore<*>
) : BNStoreUiContext(activity, name, dataCenter, modelStore)
