package com.baidu.navisdk.pronavi.logic

import android.app.Activity
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.NavigatorModel
import com.baidu.navisdk.pageframe.store.BNModelStore
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import androidx.annotation.Keep

/**
 * 导航主页面逻辑上下文
 */
open class ProNaviLogicContext @Keep constructor(
    activity: Activity,
    dataCenter: DataCenter,
    modelStore: BNModelStore,
    enabled: Boolean,
    navigatorModel: NavigatorModel?
) : RGBaseLogicContext(activity, dataCenter, modelStore, enabled, navigatorModel)
