package com.baidu.navisdk.pronavi.logic

import android.app.Activity
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.NavigatorModel
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext
import com.baidu.navisdk.pageframe.store.BNModelStore

/**
 * The route-guide page's logic context: the page's activity, data centre and models, whether the
 * page runs in a multi-window layout, and the navigator model the page was opened with.
 */
open class RGLogicContext(
    activity: Activity,
    dataCenter: DataCenter,
    modelStore: BNModelStore,
    val isMultiWindow: Boolean,
    val navigatorModel: NavigatorModel?
) : BNStoreLogicContext(activity, "ProNavi", dataCenter, modelStore)
