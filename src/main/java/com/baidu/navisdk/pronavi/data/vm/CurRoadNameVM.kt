/*
 * Decides what the current-road-name area shows and whether it is visible. Green-light text,
 * tunnel, road-name, VDR, highway and user-setting LiveData from the UI context's models are wired
 * to an RGCurRoadName controller, either through updateRoadName or through onShow/onHide calls
 * keyed by a mode number: 2 VDR, 3 tunnel, 4 green light, 5 highway. A MultiOptionJudgement
 * combines the controller's show data with the notify-panel flag into a single visibility result.
 * onCreate must run before any of these sources can reach the controller.
 */
package com.baidu.navisdk.pronavi.data.vm

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.MultiOptionJudgement
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.RGRoadNameHighwayData
import com.baidu.navisdk.pronavi.data.RoadNameSuffixData
import com.baidu.navisdk.pronavi.data.model.AceViewModel
import com.baidu.navisdk.pronavi.data.model.RGCurRoadM
import com.baidu.navisdk.pronavi.data.model.RGHighwayM
import com.baidu.navisdk.pronavi.data.vm.roadname.RGRoadNameTunnelData
import com.baidu.navisdk.pronavi.data.vm.roadname.RGRoadNameVDRData
import com.baidu.navisdk.pronavi.logic.roadname.RGCurRoadName
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.DeviceUtils2
import com.baidu.navisdk.util.common.LogModule
import java.util.ArrayList

/**
 * 当前道路控制
 */
class CurRoadNameVM : RGBaseVM() {

    companion object {
        private const val TAG = "RGCurRoadNameVM"
    }

    /**
     * One controller instance, created on first use, receives every mode update and owns the
     * show-data LiveData.
     */
    private val curRoadControlLazy = lazy { RGCurRoadName() }

    /**
     * Resolved once and cached; if the UI context or its RGCurRoadM is missing at first access,
     * the !! throws.
     */
    private val curRoadNameModeLazy = lazy {
        getUiContext()!!.getModel(RGCurRoadM::class.java)!!
    }

    /**
     * The speed-limit LiveData is read from RGCurRoadM once and the same instance is returned
     * afterwards.
     */
    private val curRoadSpeedLimitLazy = lazy {
        getCurRoadNameMode().getCurRoadSpeedLimitLD()
    }

    /**
     * Read by the showNotifyPanel option, so the name is hidden while this is true; only
     * updateVisibility changes it.
     */
    private var isShowNotifyPanel: Boolean = false

    // 是否展示道路名
    private val isShowRoadNameLiveData = MultiOptionJudgement("isShowRoadName")

    /**
     * Starts true, so names show until the user-setting LiveData first emits; the curShowData
     * option reads it for every type except 2.
     */
    private var isShowRoadName4UserSetting: Boolean = true

    /**
     * Each model lookup is null-checked, so a missing model just leaves its source unregistered.
     */
    override fun onCreate() {
        getUiContext()?.run {

            // 观察路名和路名状态变更
            // 绿灯剩余文本
            getModel(AceViewModel::class.java)?.getTextLines()?.let {
                isShowRoadNameLiveData.addSource(it) { upDateGreenSubText(it) }
            }
            // 隧道数据
            getModel(RGCurRoadM::class.java)?.getCurRoadNameTunnelLD()?.let {
                isShowRoadNameLiveData.addSource(it) { updateRoadNameTunnelData(it) }
            }
            // 道路名数据
            getModel(RGCurRoadM::class.java)?.getCurRoadNameLD()?.let {
                isShowRoadNameLiveData.addSource(it) { updateRoadName(it)}
            }
            // VDR 数据
            getModel(RGCurRoadM::class.java)?.getCurRoadNameVDRLD()?.let {
                isShowRoadNameLiveData.addSource(it) { updateRoadNameVDRState(it) }
            }
            // Only the highway state is observed; the road-name data is read from the model at
            // that moment, so a change in that data alone does not trigger an update.
            getModel(RGHighwayM::class.java)?.let { vm ->
                isShowRoadNameLiveData.addSource(vm.getState()) {
                    updateRoadNameHighwayState(it, vm.getRoadNameData())
                }
            }
            // 用户设置的道路名展示开关
            getModel(RGCurRoadM::class.java)?.getIsShowRoadNameLD()?.let {
                isShowRoadNameLiveData.addSource(it) { result ->
                    if (LogModule.PRO_NAV.isOpen()) {
                        LogModule.PRO_NAV.e(TAG, "isShowRoadName4UserSetting: $result")
                    }
                    isShowRoadName4UserSetting = result
                    // Re-posting existing show data makes the curShowData option re-evaluate with
                    // the new setting; before any data exists there is nothing to refresh.
                    if (getCurRoadControl().getShowData().value != null) {
                        getCurRoadControl().updateShowData()
                    }
                }
            }

            // isShowRoadName 状态集合
            isShowRoadNameLiveData.run {
                // Ties visibility to the controller's show-data LiveData; false is passed as the
                // option's starting result.
                addLiveOption("curShowData", getCurRoadControl().getShowData(), false) { data ->
                    if (data == null) {
                        false
                    } else {
                        // Null data hides the name. Type 2 always shows, and type 3 follows only
                        // the user setting. Any other type needs the setting on and, when the data
                        // asks for a road name, a real name. For example, setting on,
                        // isShowRoadName true and roadName "无名路" gives false.
                        when (data.type) {
                            2 -> true
                            3 -> isShowRoadName4UserSetting
                            else -> isShowRoadName4UserSetting &&
                                    !(data.isShowRoadName && isHideRoadName(data.roadName))
                        }
                    }
                }
                // 通知面板弹出时，不显示当前道路名
                addOption("showNotifyPanel") { isShowNotifyPanel.not() }
            }

        }

    }

    /**
     * Delegates to the controller, so it returns the last name the controller received.
     */
    fun getCurRoadName(): String = getCurRoadControl().getCurRoadName()

    fun getCurShowDataLV() = getCurRoadControl().getShowData()

    fun getIsShowRoadNameLiveData() = isShowRoadNameLiveData

    private fun getCurRoadControl() = curRoadControlLazy.value

    private fun getCurRoadNameMode() = curRoadNameModeLazy.value

    fun getCurRoadSpeedLimit() = curRoadSpeedLimitLazy.value

    /**
     * 是否为“无名路”， "当前道路"，"无数据道路" 如果以上几种情况屏蔽道路名展示
     */
    private fun isHideRoadName(roadName: String?): Boolean {
        // Null or empty counts as a placeholder as well, so the visibility option hides such names
        // too.
        return roadName.isNullOrEmpty() || roadName == "无名路" || roadName == "当前道路" || roadName == "无数据道路"
    }

    /**
     * A null value is ignored. The judgement is reset only when the flag actually changes, so the
     * showNotifyPanel option re-evaluates with the new value.
     */
    fun updateVisibility(visibility: Boolean?) {
        visibility?.apply {
            if (isShowNotifyPanel != this) {
                isShowNotifyPanel = this
                isShowRoadNameLiveData.reset()
            }
        }
    }

    /**
     * An empty or null name is replaced by the string resource, so the controller never gets empty
     * text from this path.
     */
    private fun updateRoadName(roadName: String?) {
        val name = if (roadName.isNullOrEmpty()) {
            ResUtils.getString(R.string.nsdk_string_rg_sg_cur_road_word)
        } else {
            roadName
        }
        getCurRoadControl().updateRoadName(name)
    }

    /**
     * States -1 and 0 hide mode 2; any other state shows it and passes the VDR data itself as the
     * payload.
     */
    private fun updateRoadNameVDRState(data: RGRoadNameVDRData) {
        // 模式 2：VDR
        if (data.getState() == -1 || data.getState() == 0) {
            getCurRoadControl().onHide(2)
        } else {

            getCurRoadControl().onShow(
                2,
                null,
                null,
                false,
                data
            )
        }
    }

    private fun updateRoadNameHighwayState(
        state: RGHighwayM.HighwayState,
        data: RGRoadNameHighwayData?
    ) {
        if (LogModule.PRO_NAV.isOpen()) LogModule.PRO_NAV.e(
            TAG,
            "updateRoadNameHighwayState-->state:$state, data:$data"
        )
        // 高速状态（模式 5）
        if (state == RGHighwayM.HighwayState.ENTER && data != null && data.isValid()) {
            // Mode 5 is shown only on ENTER with valid data, and its suffix uses the highway
            // color. Any other state, or null or invalid data, hides mode 5.
            getCurRoadControl().onShow(
                5,
                data.getRoadName(),
                data.getSuffixData(R.color.nsdk_color_road_name_highway),
                true,
                null
            )
        } else {
            getCurRoadControl().onHide(5)
        }
    }

    /**
     * In navi modes 2 and 3 the method returns early, so the controller keeps whatever tunnel
     * state it already had.
     */
    private fun updateRoadNameTunnelData(data: RGRoadNameTunnelData) {
        // 导航模式为 2 或 3 时不更新隧道信息
        if ((getUiContext()?.getNaviMode() == 3) ||
            (getUiContext()?.getNaviMode() == 2)
        ) {
            return
        }
        // 模式 3：隧道
        if (!data.isShow()) {
            getCurRoadControl().onHide(3)
        } else {
            getCurRoadControl().onShow(
                3,
                null,
                null,
                false,
                getTunnelText(data.getDistance())
            )
        }
    }

    /**
     * 隧道展示文案
     */
    private fun getTunnelText(distance: Int): SpannableStringBuilder? {
        val sb = SpannableStringBuilder()
        val result: String
        // A positive cloud value sets the threshold; zero or a negative value falls back to 100
        // meters.
        val threshold =
            if (CloudConfig.getInstance().commonConfig.tunnelExitDistance > 0) CloudConfig.getInstance().commonConfig.tunnelExitDistance else 100
        // At or below the threshold only the exit text is returned, in the tunnel color with no
        // distance. Negative distances also land here.
        if (distance <= threshold) {
            // 即将出隧道
            result = "即将出隧道"
            val spannableTunnelStartStr = SpannableString(result)
            spannableTunnelStartStr.setSpan(
                AbsoluteSizeSpan(ResUtils.getDimensionPixelSize(R.dimen.navi_dimens_17dp)),
                0,
                spannableTunnelStartStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )// 字体大小
            spannableTunnelStartStr.setSpan(
                ForegroundColorSpan(
                    ResUtils.getColor(R.color.nsdk_color_road_name_tunnel)
                ),
                0,
                spannableTunnelStartStr.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sb.append(spannableTunnelStartStr)
            return sb
        } else {
            // 距隧道出口
            result = "距隧道出口"
        }
        // Past the threshold, the label in the normal road-name color is followed by a distance in
        // the tunnel color, both at 17dp.
        var preString = result
        // 展示距离隧道出口，并右侧展示后续距离
        val spannableTunnelDesStr = SpannableString(preString)
        spannableTunnelDesStr.setSpan(
            AbsoluteSizeSpan(ResUtils.getDimensionPixelSize(R.dimen.navi_dimens_17dp)),
            0,
            spannableTunnelDesStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )// 字体大小
        spannableTunnelDesStr.setSpan(
            ForegroundColorSpan(
                ResUtils.getColor(R.color.bnav_cur_roadname_text_color)
            ),
            0,
            spannableTunnelDesStr.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )// 字体颜色
        sb.append(spannableTunnelDesStr)

        var dis_Meter: String
        val num_Meter = distance % 1000
        // Kilometers keep one decimal, rounded by hundreds of meters. 2345 gives remainder 345,
        // round(3.45)=3, so "2.3公里". 2960 gives 960, round(9.6)=10, which becomes 1000 and
        // carries: "3公里".
        if (distance >= 1000) {
            var num_Km = distance / 1000
            var num_100m = Math.round(num_Meter / 100.0f)
            num_100m *= 100
            if (num_100m == 1000) {
                num_Km += 1
                num_100m = 0
            }
            dis_Meter = if (num_100m > 0) {
                num_Km.toString() + "." + num_100m / 100 + "公里"
            } else {
                num_Km.toString() + "公里"
            }
        } else {
            // Below 1000, multiples of 50 show as they are, and others round up to the next 50:
            // 430 gives 8+1=9, so "450米". 980 gives 20×50=1000, so "1公里". Distance is always above
            // the threshold here, so it is at least 2.
            if (distance % 50 == 0) {
                dis_Meter = distance.toString() + "米"
            } else {
                var num_50m = distance / 50 + 1
                num_50m *= 50
                dis_Meter = if (num_50m == 1000) {
                    "1公里"
                } else {
                    num_50m.toString() + "米"
                }
            }
        }
        preString = dis_Meter
        // 距离文案
        val spannableTunnelDesStr1 = SpannableString(preString)
        spannableTunnelDesStr1.setSpan(
            AbsoluteSizeSpan(ResUtils.getDimensionPixelSize(R.dimen.navi_dimens_17dp)),
            0,
            spannableTunnelDesStr1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )// 字体大小
        spannableTunnelDesStr1.setSpan(
            ForegroundColorSpan(
                ResUtils.getColor(R.color.nsdk_color_road_name_tunnel)
            ),
            0,
            spannableTunnelDesStr1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )// 字体颜色
        sb.append(spannableTunnelDesStr1)

        return sb
    }

    /**
     * An empty list hides mode 4. Otherwise entries longer than 4 chars are cut to their first 3
     * plus "...", so "12345" becomes "123..." while a 4-char entry is kept whole.
     */
    private fun upDateGreenSubText(textList: ArrayList<CharSequence>) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(TAG, "upDateGreenSubText: textList = $textList")
        }
        if (textList.isNotEmpty()) {
            val list = ArrayList<CharSequence>()
            textList.forEach {
                if (it.length > 4) {
                    list.add(it.subSequence(0, 3).toString() + "...")
                } else {
                    list.add(it)
                }
            }
            // 绿灯文案展示时长（秒）
            val showTime = CloudConfig.getInstance().greenLightConfigs[DeviceUtils2.getDeviceKey()]?.showSeconds ?: 3

            // 更新信息（模式 4：绿灯）
            val roadNameSuffixData = RoadNameSuffixData(
                list,
                showTime * 1000,
                R.color.bnav_rg_road_name_greed_light
            )
            // Display time comes from the per-device green-light config, falling back to 3
            // seconds, and is passed in milliseconds. Mode 4 reuses the controller's current road
            // name as its text.
            getCurRoadControl().onShow(
                4,
                getCurRoadControl().getCurRoadName(),
                roadNameSuffixData,
                true
            )
        } else {
            getCurRoadControl().onHide(4)
        }
    }

}
