/*
 * Feeds BNBaseSpeedM from two sources: an API call that sets the speed value, and route-guidance
 * messages that update the speed limit and toggle visibility. The interval-speed service reads
 * getSpeed() from this same model when it shows an interval. On destroy, the model is cleared
 * after the base teardown.
 */
package com.baidu.navisdk.speed.service

import android.os.Message
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.base.service.BNModuleBaseService
import com.baidu.navisdk.pageframe.logic.BNStoreLogicContext
import com.baidu.navisdk.speed.constant.SpeedConstant
import com.baidu.navisdk.speed.model.BNBaseSpeedM
import com.baidu.navisdk.util.common.LogModule

/**
 * @Description 车速业务层
 */
class BNBaseSpeedService<C : BNStoreLogicContext>(context: C) : BNModuleBaseService<C>(context) {

    private val mSpeedM by lazy {
        (context as C).getModel(BNBaseSpeedM::class.java)
    }

    override fun careRouteGuideMsgId() =
        intArrayOf(
            4405,
            4429
        )

    override fun execute(api: Api): Result? {
        when (api.getId()) {
            // This id is handled here and returns a null result. Any other API id falls through to
            // the base service's execute.
            SpeedConstant.ApiParam.PARAM_A.id -> {
                mSpeedM.setSpeedValue(api.get(Api.ParamA))
                return null
            }
        }
        return super.execute(api)
    }

    /**
     * 处理来自routeGuide的消息
     */
    override fun handleRouteGuideMsg(msg: Message) {
        super.handleRouteGuideMsg(msg)
        when (msg.what) {
            4405 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(
                        TAG,
                        "handleRouteGuideMsg: MSG_NAVI_TYPE_SpeedLimit_Update"
                    )
                }
                // arg1 is passed on unchanged as the new speed limit.
                mSpeedM.updateSpeedLimit(msg.arg1)
            }
            4429 -> {
                if (LogModule.PRO_NAV.d()) {
                    LogModule.PRO_NAV.e(TAG, "handleRouteGuideMsg: MSG_NAVI_Type_SpeedValue_Hide")
                }
                // arg1 of 0 shows the speed and any other value hides it; for example, arg1 1
                // calls setSpeedVisible(false).
                mSpeedM.setSpeedVisible(msg.arg1 == 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared speed model only after the base service has finished its own teardown.
        mSpeedM.clear()
    }

    override fun getFuncName(): String {
        return "BNSpeedService"
    }

}
