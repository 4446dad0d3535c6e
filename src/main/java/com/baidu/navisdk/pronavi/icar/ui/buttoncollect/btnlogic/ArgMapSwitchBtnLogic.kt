package com.baidu.navisdk.pronavi.icar.ui.buttoncollect.btnlogic

import com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic.RGMultiMapSwitchBtnLogic

/**
 * The iCar dynamic layer's map-mode switch button: the page's multi-map switch button logic.
 */
class ArgMapSwitchBtnLogic : RGMultiMapSwitchBtnLogic()
