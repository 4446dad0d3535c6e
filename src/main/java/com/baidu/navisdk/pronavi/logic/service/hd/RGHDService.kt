/*
 * Forwards high-precision data from the native guidance engine to BNBundleSource.notifyHDService,
 * but only while the cloud config flag navi_use_local_hd_service is true. Lifecycle callbacks send
 * code 0 on create and code 1 on destroy. Route-guide message 4524, the only id this service
 * declares, triggers fetching the data array and sending it with code 2. The flag is read anew on
 * each call rather than cached, so start, data and stop each follow its current value.
 */
package com.baidu.navisdk.pronavi.logic.service.hd

import android.os.Message
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.jni.nativeif.JNIGuidanceControl
import com.baidu.navisdk.module.cloudconfig.CloudConfigManager
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.util.common.LogModule

/**
 * 高精（HD）数据服务：云控开启时把引擎的高精数据转发出去
 */
class RGHDService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    override fun onCreate() {
        super.onCreate()
        // With the flag off, nothing reaches the HD service and only an error log is written.
        if (CloudConfigManager.getInstance().getBoolean("navi_use_local_hd_service", false)) {
            // 0: 启动
            BNBundleSource.notifyHDService(0, null)
        } else {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(tag, "onCreate: this mobile phone does not support this service!")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (CloudConfigManager.getInstance().getBoolean("navi_use_local_hd_service", false)) {
            // 1: 停止
            BNBundleSource.notifyHDService(1, null)
        } else {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(tag, "onDestroy: this mobile phone does not support this service!")
            }
        }
    }

    override fun handleRouteGuideMsg(msg: Message) {
        if (msg.what == 4524) {
            if (CloudConfigManager.getInstance().getBoolean("navi_use_local_hd_service", false)) {
                // The array is pulled from the engine on each 4524 message, not pushed in the
                // message itself.
                val highPrecisionDataArray = JNIGuidanceControl.getInstance().highPrecisionDataArray
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.e(tag,
                        "handleRouteGuideMsg: highPrecisionDataArray = ${highPrecisionDataArray?.size},\n${highPrecisionDataArray}")
                }
                // A null or empty array is dropped, so code 2 is only sent with at least one
                // element.
                if (highPrecisionDataArray != null && highPrecisionDataArray.isNotEmpty()) {
                    // 2: 数据
                    BNBundleSource.notifyHDService(2, highPrecisionDataArray)
                }
            } else {
                if (LogModule.PRO_NAV.isEnabled()) {
                    LogModule.PRO_NAV.e(tag, "handleRouteGuideMsg: this mobile phone does not support this service!")
                }
            }
        }
    }

    override fun getFuncName(): String {
        return "HDService"
    }

    override fun careRouteGuideMsgId(): IntArray {
        return intArrayOf(4524)
    }

}
