package com.baidu.navisdk.pronavi.motor

import android.app.Activity
import android.view.ViewGroup
import com.baidu.navisdk.framework.data.DataCenter
import com.baidu.navisdk.module.pronavi.model.NavigatorModel
import com.baidu.navisdk.pageframe.store.i.VMStore
import com.baidu.navisdk.pronavi.base.logic.RGBaseLogicFrame
import com.baidu.navisdk.pronavi.car.CarUiContext
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener

/**
 * The UI context of the motorbike guidance page: the car page's context.
 */
open class MotorUiContext(
    activity: Activity,
    dataCenter: DataCenter,
    navigatorModel: NavigatorModel?,
    subViewListener: OnRGSubViewListener?,
    storeDelegate: VMStore<*>,
    rgContainerView: ViewGroup?,
    logicFrame: RGBaseLogicFrame?
) : CarUiContext(activity, dataCenter, navigatorModel, subViewListener, storeDelegate, rgContainerView, logicFrame)
