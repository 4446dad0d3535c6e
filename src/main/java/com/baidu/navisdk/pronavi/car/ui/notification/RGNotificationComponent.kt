package com.baidu.navisdk.pronavi.car.ui.notification

import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * The guidance page's notification component, known as "RGNotificationComponent": api calls go to
 * the component base (the J-mode one answers its own notification containers).
 */
open class RGNotificationComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    override fun getFuncName(): String = "RGNotificationComponent"
}
