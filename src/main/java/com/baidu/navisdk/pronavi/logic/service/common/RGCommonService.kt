/*
 * Turns route-guidance engine messages, route-plan callbacks and reroute sub-status events into
 * values on the shared RGCommonM model. handleRouteGuideMsg branches on the six ids that
 * careRouteGuideMsgId declares, and each branch hands off to a small helper that sets one model
 * field. Yellow-tip lookups parse the protobuf-backed tip table on first use and keep it in
 * mYellowTipData for later ids. The Bluetooth prompt must pass a chain of guards (mock navigation,
 * cloud switch, phone navigation, engine state, a time interval, adapter state) before its tip
 * state is shown, and a later message can hide it again. Every update goes through the nullable
 * commonM, so nothing is published before onCreate has fetched the model.
 */
package com.baidu.navisdk.pronavi.logic.service.common

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.os.Message
import com.baidu.navisdk.comapi.routeplan.v2.BNRoutePlanListenerV2
import com.baidu.navisdk.comapi.routeplan.v2.RoutePlanListener
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pbprocess.PbDataProvider
import com.baidu.navisdk.pronavi.data.model.RGCommonM
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicContext
import com.baidu.navisdk.pronavi.logic.base.RGBaseLogicService
import com.baidu.navisdk.pronavi.logic.base.RGRouteSubStatusListener
import com.baidu.navisdk.ui.routeguide.model.RGConfigManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.ViewUtils
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics
import com.baidu.navisdk.yellowtipdata.model.YellowTipDataParser
import com.baidu.navisdk.yellowtipdata.model.data.YellowTipData

class RGCommonService<C : RGBaseLogicContext>(context: C) : RGBaseLogicService<C>(context) {

    /**
     * 黄条数据
     */
    @Volatile
    private var mYellowTipData: ArrayList<ArrayList<YellowTipData>>? = null

    /**
     * Created on first request, so getRGSubStatusListener hands back the same instance every time.
     */
    private val rgSubStatusListener: RGRouteSubStatusListener by lazy {
        SubStatusListener()
    }

    private var commonM: RGCommonM? = null

    override fun onCreate() {
        // The model is fetched before super.onCreate(). If getModel gives null, every later
        // commonM?. update does nothing.
        commonM = mContext.getModel(RGCommonM::class.java)
        super.onCreate()
    }

    override fun handleRouteGuideMsg(msg: Message) {
        // super runs first, so the base class sees each message before this dispatch.
        super.handleRouteGuideMsg(msg)
        when (msg.what) {
            4107 -> {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(tag, "handleRouteGuideMsg: MSG_NAVI_REMAIN_INFO_UPDATE")
                }
                //设置路线规划成功的标记
                if (msg.arg1 >= 100000) {
                    // Only ever set to true here. An arg1 below 100000 leaves the previous value
                    // unchanged.
                    commonM?.isRPSuccess?.setValue(true)
                }
            }

            4219 -> {
                UserOpStatistics.getInstance().add("3.v.6", msg.arg1.toString())
                //更新主辅路桥类型
                updateMainAuxiliaryBridgeType(msg.arg1)
            }

            4172 -> {
                // Only arg1 6, arg1 0 with arg2 1, and arg1 11 flag a route change. Any other
                // value is ignored, and nothing here sets the flag back to false.
                when (msg.arg1) {
                    6 -> {
                        if (RGConfigManager.getInstance().shouldIgnoreRouteChange()) {
                            // Returning ends handleRouteGuideMsg. Nothing follows the when, so
                            // this only skips onRouteChange.
                            return
                        }
                        onRouteChange(true)
                    }
                    0 -> {
                        if (msg.arg2 == 1) {
                            onRouteChange(true)
                        }
                    }
                    11 -> {
                        onRouteChange(true)
                    }
                }
            }

            4529 -> {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(tag, "handleRouteGuideMsg:NL_UI_Message_Type_Opening_YellowTipId:${msg.arg1}")
                }
                val yellowTipId = msg.arg1
                // Ids of zero or below are dropped without touching yellowTipM.
                if (yellowTipId > 0) {
                    handleYellowTip(yellowTipId)
                }
            }

            4530 -> {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(tag, "handleRouteGuideMsg: NL_UI_MESSAGE_TYPE_OPEN_BLUETOOTH")
                }
                handleBlueToothDialog(msg)
            }

            4473 -> {
                if (LogModule.PRO_NAV.isLoggable()) {
                    LogModule.PRO_NAV.e(tag,
                        "handleRouteGuideMsg: Message_Type_TunnelVdrMode ${ViewUtils.toLogString(msg)}")
                }
                when (msg.arg1) {
                    // Only arg1 0 hides the tip. Other values are only logged.
                    0 -> hideBluetoothTip()
                }

            }
        }
    }

    override fun getRoutePlanListener(): BNRoutePlanListenerV2 {
        // A fresh anonymous listener is built on every call.
        return object : BNRoutePlanListenerV2 {

            override fun getName(): String {
                return "RGCommonService"
            }

            override fun onRoutePlan(type: Int, arg: Int, result: RoutePlanListener?, bundle: Bundle?) {
                // Only plan types 2 and 18 enable the share button, and it is never switched off
                // here.
                if (type == 2 || type == 18) {
                    if (LogModule.PRO_NAV.isLoggable()) {
                        LogModule.PRO_NAV.e(tag, "onRoutePlan $type, $arg, $bundle")
                    }
                    commonM?.isShowShareBtn?.setValue(true)
                }
            }
        }
    }

    /**
     * 根据蓝牙开启状态开关
     */
    private fun handleBlueToothDialog(msg: Message) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(tag, "handleBlueToothDialog: ${ViewUtils.toLogString(msg)}, ${CloudConfig.getInstance().bluetoothDialogConfig}")
        }
        //模拟导航模式下不显示蓝牙开关弹窗
        if (mContext.isMockNavi()) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(tag, "handleBlueToothDialog: isMockNavi")
            }
            return
        }
        // Read once and reused below for both the enabled flag and intervalHours.
        val bluetoothDialogConfig = CloudConfig.getInstance().bluetoothDialogConfig
        // 云控关闭时不弹窗，直接返回
        if (!bluetoothDialogConfig.enabled) {
            return
        }

        // 非手机导航返回
        if (!mContext.isPhoneNavi()) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(tag, "handleBlueToothDialog: not phone navi")
            }
            return
        }

        // Engine states 2 and 3 suppress the prompt.
        val engineState = getContext().getEngineState()
        if (engineState == 2 || engineState == 3) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(tag,  "handleBlueToothDialog: $engineState")
            }
            return
        }
        // 按云控配置的间隔小时数弹出
        val curTime = System.currentTimeMillis() / 1000
        // This is the stored show time in seconds. When none is stored it defaults to 0, which
        // makes the difference large enough to pass the interval check.
        val lastTime = BNSettingManager.getBluetoothDialogShowTime(0)
        // The comparison is strictly greater. With intervalHours 24 the limit is 86400 s, so
        // lastTime 1000 with curTime 87400 gives 86400 and fails, while curTime 87401 passes. This
        // method only reads the stored time and never writes it.
        val canShow = (curTime - lastTime) > bluetoothDialogConfig.intervalHours * 60 * 60
        // The override can only become true when PRO_NAV logging is on, because it is assigned
        // inside the isLoggable block.
        var ignoreInterval = false
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(tag,  "handleBlueToothDialog: $curTime, lastTime:$lastTime, $canShow")
            // 调试时 arg2 为 -100 则不判断时间间隔
            ignoreInterval = msg.arg2 == -100
        }
        if (!ignoreInterval && !canShow) {
            return
        }
        // 判断蓝牙是否打开
        val isOpenBT = isOpenBluetooth()
        // 已打开蓝牙不弹窗
        if (isOpenBT) {
            if (LogModule.PRO_NAV.isLoggable()) {
                LogModule.PRO_NAV.e(tag,  "handleBlueToothDialog:isOpenBluetooth ")
            }
            return
        }
        // The existing state object is changed in place and set again. A new
        // RGBlueToothTipM(true, 1) is made only when no value exists yet.
        commonM?.blueToothTipM?.value?.let {
            it.isShowTip = true
            it.type = 1
            commonM?.blueToothTipM?.setValue(it)
        } ?: let {
            commonM?.blueToothTipM?.setValue(RGCommonM.RGBlueToothTipM(true, 1))
        }
    }

    private fun handleYellowTip(yellowTipId: Int) {
        // May trigger the one-time table parse before the search.
        val yellowTip = getYellowTipById(yellowTipId)
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(tag,  "handleYellowTip:yellowTip -->$yellowTip")
        }
        // A null result for an unknown id is published as well, so yellowTipM is cleared rather
        // than left on the previous tip.
        commonM?.yellowTipM?.setValue(yellowTip)
    }

    /**
     * 更新主辅路桥类型
     */
    private fun updateMainAuxiliaryBridgeType(type: Int) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(tag,  "updateMainAuxiliaryBridgeType: $type")
        }
        // Reroute and yaw events call this with 0 to reset the bridge type.
        commonM?.mainAuxiliaryBridgeType?.setValue(type)
    }

    private fun onRouteChange(isChange: Boolean) {
        commonM?.isRouteChange?.setValue(isChange)
    }

    /**
     * Each reroute phase and yaw first calls the base handler, then resets the main/auxiliary
     * bridge type to 0, so a value from the old route does not carry over.
     */
    private inner class SubStatusListener : RGRouteSubStatusListener() {

        override fun onReRouteComplete(message: Message?) {
            super.onReRouteComplete(message)
            // Publishes arg2 of the completion message, or 0 when the message is null.
            commonM?.reRouteComplete?.setValue(message?.arg2 ?: 0)
            updateMainAuxiliaryBridgeType(0)
        }

        override fun onYaw(message: Message?) {
            super.onYaw(message)
            updateMainAuxiliaryBridgeType(0)
        }

        override fun onReRouteStart(message: Message?) {
            super.onReRouteStart(message)
            updateMainAuxiliaryBridgeType(0)
        }

        override fun onReRouting(message: Message?) {
            super.onReRouting(message)
            updateMainAuxiliaryBridgeType(0)
        }
    }

    /**
     * 解析黄条数据
     */
    private fun parseYellowBannerData() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(tag, "parseYellowBannerData -->$mYellowTipData")
        }
        // A non-empty cached table skips the parse. A null or empty one is parsed again, so an
        // empty parser result leads to a fresh parse on every lookup.
        mYellowTipData?.let {
            if (it.isNotEmpty()) {
                return@parseYellowBannerData
            }
        }
        val dataBuilder = YellowTipDataParser()
        // Both the main and the extended protobuf payloads go into one parse, and the result
        // replaces the cache as a whole.
        dataBuilder.parse(PbDataProvider.getData(), PbDataProvider.getExtData())
        mYellowTipData = dataBuilder.getResult()
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.printList(tag, "parseYellowBannerData", "yellowTip", mYellowTipData!!)
            LogModule.PRO_NAV.e(tag, "parseYellowBannerData end-->${mYellowTipData?.size}")
        }
    }

    private fun getYellowTipById(tipId: Int): YellowTipData? {
        parseYellowBannerData()
        // Scans the groups in order and returns the first tip whose id matches, so a duplicate id
        // in a later group is never reached. An unparsed or null table yields null.
        mYellowTipData?.let { list ->
            for (tipList in list) {
                for (tip in tipList) {
                    if (tip.id == tipId) return tip
                }
            }
        }
        return null
    }

    private fun hideBluetoothTip() {
        commonM?.blueToothTipM?.value?.let {
            // The value is set again only when the tip was showing, so no update is pushed when it
            // is already hidden or no state exists.
            if (it.isShowTip) {
                it.isShowTip = false
                commonM?.blueToothTipM?.setValue(it)
            }
        }

    }

    override fun getFuncName(): String {
        return "RGCommonService"
    }

    override fun careRouteGuideMsgId(): IntArray {
        // These are the same six ids that handleRouteGuideMsg branches on. A new branch there
        // needs its id added here too.
        return intArrayOf(
            4530,
            4529,
            4473,
            4172,
            4219,
            4107
        )
    }

    override fun getRGSubStatusListener(): RGRouteSubStatusListener {
        return rgSubStatusListener
    }

    /**
     * 获取是否开启蓝牙
     * @return false: 未开启 true: 开启或无蓝牙适配器
     */
    private fun isOpenBluetooth(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e(tag, "isOpenBluetooth: ${bluetoothAdapter?.isEnabled}")
        }
        // A device with no Bluetooth adapter counts as enabled, so the prompt is never shown on
        // it.
        return bluetoothAdapter == null || bluetoothAdapter.isEnabled
    }
}
