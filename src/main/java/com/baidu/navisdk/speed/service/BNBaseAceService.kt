/*
 * Filters ACE route-guidance messages and turns them into typed updates on BNBaseAceSpeedM: status
 * changes, traffic-light status with a light count, and a minimum/maximum speed range. Every
 * message first goes through the base handler. It is then dropped entirely when the
 * forbidden-scene check holds. Otherwise the message id picks one converter, which reads arg1 and
 * arg2. The model is looked up from the store context on first use.
 */
package com.baidu.navisdk.speed.service

import android.os.Message
import com.baidu.navisdk.base.service.BNModuleBaseService
import com.baidu.navisdk.comapi.routeguide.BNRouteGuider
import com.baidu.navisdk.module.vehiclemanager.VehicleManager
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext
import com.baidu.navisdk.speed.constant.LightStatus
import com.baidu.navisdk.speed.constant.StatusType
import com.baidu.navisdk.speed.data.LightStatusInfo
import com.baidu.navisdk.speed.data.SpeedRange
import com.baidu.navisdk.speed.model.BNBaseAceSpeedM
import com.baidu.navisdk.util.common.LogModule

class BNBaseAceService<C : BNStoreLogicContext>(context: C) : BNModuleBaseService<C>(context) {
    private val mModel by lazy { (context as C).getModel(BNBaseAceSpeedM::class.java) }

    /**
     * These are the same three ids that handleRouteGuideMsg dispatches.
     */
    override fun careRouteGuideMsgId(): IntArray = intArrayOf(
        4500,
        4501,
        4502
    )

    override fun handleRouteGuideMsg(message: Message) {
        super.handleRouteGuideMsg(message)
        if (LogModule.ACE.d()) {
            LogModule.ACE.e(
                TAG,
                "receiveMsg(), message = " + message.what + " arg1 = " + message.arg1 + " arg2 = " + message.arg2
            )
        }
        // The check runs for every message, so a change of vehicle or tag takes effect on the next
        // message.
        if (isInForbidScene()) return
        when (message.what) {
            4500 -> {
                // A status message is acted on only when arg2 is 2251 or 0; any other arg2 value
                // is ignored.
                when (message.arg2) {
                    2251, 0 -> onStatusChange(
                        message.arg1
                    )
                }
            }
            4501 -> onLightStatusChange(message.arg1, message.arg2)
            4502 -> onSpeedChange(message.arg1, message.arg2)
        }
    }

    private fun onSpeedChange(minSpeed: Int, maxSpeed: Int) {
        if (LogModule.ACE.d()) {
            LogModule.ACE.e(funcName, "onSpeedChange(), minSpeed = $minSpeed maxSpeed = $maxSpeed")
        }
        // arg1 becomes the lower bound of the range and arg2 the upper bound.
        val speedRange = SpeedRange(minSpeed, maxSpeed)
        mModel.onSpeedChange(speedRange)
    }

    private fun onStatusChange(statusInt: Int) {
        if (LogModule.ACE.d()) {
            LogModule.ACE.e(funcName, "onStatusChange(), status = $statusInt")
        }
        // statusInt is used as a StatusType ordinal, so it must lie between 0 and
        // StatusType.values().size minus one, or the array access throws.
        val status = StatusType.values()[statusInt]
        mModel.onStatusChange(status)
    }

    private fun onLightStatusChange(lightStatus: Int, lightNum: Int) {
        if (LogModule.ACE.d()) {
            LogModule.ACE.e(
                lightTag,
                "onLightStatusChange(), lightStatus = $lightStatus lightNum =$lightNum"
            )
        }
        // lightStatus is likewise used as a LightStatus ordinal with the same range rule, while
        // lightNum is passed through as it is.
        val lightStatusInfo = LightStatusInfo(LightStatus.values()[lightStatus], lightNum)
        mModel.onLightStatusChange(lightStatusInfo)
    }


    private fun isInForbidScene(): Boolean {
        var isInForbidScene = false
        // vehicle types 2 and 3, or an ACE A/B tag of 1, suppress ACE messages
        when (VehicleManager.getInstance().getCurrentVehicle()) {
            2, 3 -> isInForbidScene = true
            else -> {
                if (BNRouteGuider.getInstance().aceabTag == 1) {
                    isInForbidScene = true
                }
            }
        }
        return isInForbidScene
    }

    /**
     * This value is what funcName resolves to, and it serves as the log tag in onSpeedChange and
     * onStatusChange.
     */
    override fun getFuncName(): String {
        return "BNAceService"
    }

}
