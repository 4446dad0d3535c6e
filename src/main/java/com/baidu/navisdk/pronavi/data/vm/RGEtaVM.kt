/*
 * Turns destination and via-point ETA events from the HudEventModel into display text (arrival
 * time, remaining distance, remaining time, traffic lights) and publishes it through two
 * MediatorLiveData. The sources are attached only when setVMContext runs. Each handler fills one
 * cached model instance and posts that same instance again, while refreshEtaInfo re-emits both
 * cached models on demand. It also holds convoy and via-point-removal flags and derives a label
 * kind from HD mode, convoy status and preference settings.
 */
package com.baidu.navisdk.pronavi.data.vm

import android.annotation.SuppressLint
import androidx.lifecycle.MediatorLiveData
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.module.nearbysearch.model.NearbySearchModel
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.DestinationShowModel
import com.baidu.navisdk.pronavi.data.RGViaPointShowData
import com.baidu.navisdk.pronavi.data.model.HudEventModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.model.RGDestinationEtaModel
import com.baidu.navisdk.ui.routeguide.model.RGViaPointEtaModel
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.DistanceFormatter
import com.baidu.navisdk.util.common.LogModule
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class RGEtaVM : RGBaseVM() {
    companion object {
        const val TAG = "RGEtaVM"
    }

    /**
     * Fed only by the destination ETA source added in addObservers; every emitted value is the
     * same mutable mDestShowModel object.
     */
    private val destEtaShowVM = MediatorLiveData<DestinationShowModel>()
    private val viaPointShowVM = MediatorLiveData<RGViaPointShowData>()

    /**
     * Set to null when there is no valid via point or the via count is zero, but nothing is posted
     * then, so observers keep the last value until refreshEtaInfo pushes the null.
     */
    private var mViaPointShowModel: RGViaPointShowData? = RGViaPointShowData()
    private var mDestShowModel = DestinationShowModel()

    /**
     * Sources are attached after super so uiContext is available. A second call would add the same
     * sources with new lambdas, which MediatorLiveData rejects with an exception.
     */
    override fun setVMContext(uiContext: RGUiContext?) {
        super.setVMContext(uiContext)
        addObservers()
    }

    fun getDestinationArriveTime(): String {
        return mDestShowModel.arriveTimeS
    }

    fun getDestinationRemainDistan(): String {
        return mDestShowModel.remainDistS
    }

    private val convoyShowStatus: SafeMutableLiveData<Boolean> by lazy {
        SafeMutableLiveData<Boolean>(false)
    }

    /**
     * Checks run in priority order: HD mode gives 0 even when convoy is shown, convoy gives 1, and
     * prefer mode 1 with navi mode 1 gives 2. Every other case gives 0.
     */
    fun getEtaLabelInfoInfo(): Int {
        val showSdTrafficRule =
            RouteGuideUtils.getMultiMapNaviSwitchParams().let {
                RouteGuideUtils.isHdMode(it.mode)
            }
        if (showSdTrafficRule) return 0
        if (convoyShowStatus.value == true) {
            return 1
        }
        return if (BNSettingManager.getNavPreferMode() == 1 && uiContext?.getNaviMode() == 1) 2 else 0
    }

    fun getConvoyShowStatusModel(): SafeMutableLiveData<Boolean> {
        return convoyShowStatus
    }

    fun updateConvoyShowStatus(isShow: Boolean) {
        convoyShowStatus.value = isShow
    }

    /**
     * Expects the cached arrival text to start with HH:mm, for example "08:30…", which splits into
     * "08" and "30" and is formatted as the numbers 8 and 30 around 点 and 分到达. A failed number
     * parse returns null.
     */
    fun getArriveTimeChineseString(): String? {
        val arriveTime = getDestinationArriveTime()
        if (arriveTime.isNotEmpty()) {
            val subs = arriveTime.substring(0, 5)
            val split = subs.split(":".toRegex()).toTypedArray()
            if (split.size >= 2) {
                return try {
                    StringBuffer().append(
                        DistanceFormatter.getFormatNumber(
                            split[0].toInt()
                        )
                    ).append("点").append(
                        DistanceFormatter.getFormatNumber(
                            split[1].toInt()
                        )
                    ).append("分到达").toString()
                } catch (e: Exception) {
                    null
                }
            }
        }
        return null
    }

    fun getDestShowLiveData(): MediatorLiveData<DestinationShowModel> {
        return destEtaShowVM
    }

    fun getViaShowLiveData(): MediatorLiveData<RGViaPointShowData> {
        return viaPointShowVM
    }

    private fun handlerViaPointModel(viaPointEtaModel: RGViaPointEtaModel?) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(
                TAG,
                "handlerViaPointModel: $viaPointEtaModel"
            )
        }

        // An invalid or null event only clears the cache and posts nothing.
        if (viaPointEtaModel != null && viaPointEtaModel.isValid()) {
            val viaCount = NearbySearchModel.getViaCount()
            if (LogModule.PRO_NAV.isOpen()) {
                LogModule.PRO_NAV.e(TAG, "handlerViaPointModel viaCount: $viaCount")
            }
            if (viaCount > 0) {
                if (mViaPointShowModel == null) {
                    mViaPointShowModel = RGViaPointShowData()
                }
                // With more than one via point the title refers to the nearest one.
                if (viaCount > 1) {
                    mViaPointShowModel!!.setTitle("距最近途经点")
                } else {
                    mViaPointShowModel!!.setTitle("距途经点")
                }
                val distanceInfo = StringBuilder()
                DistanceFormatter.appendDistance(
                    viaPointEtaModel.viaRemainDist,
                    DistanceFormatter.DistanceLanguage.ZH,
                    distanceInfo
                )
                mViaPointShowModel!!.setRemainDistS(distanceInfo.toString())

                val timeInfo = DistanceFormatter.getFormatTime(viaPointEtaModel.viaRemainTime.toLong())
                mViaPointShowModel!!.setRemainTimeS(timeInfo)
                mViaPointShowModel!!.setTrafficLight(viaPointEtaModel.viaTrafficLight)
                // Posts the reused instance, so observers see in-place changes to it.
                updateLiveData(viaPointShowVM, mViaPointShowModel)
            } else {
                if (mViaPointShowModel != null) {
                    mViaPointShowModel = null
                }
            }
        } else {
            if (mViaPointShowModel != null) {
                mViaPointShowModel = null
            }
        }

    }

    private fun handlerDestinationModel(eventModel: RGDestinationEtaModel?) {
        if (LogModule.PRO_NAV.isOpen()) {
            LogModule.PRO_NAV.e(
                TAG,
                "handlerDestinationModel: $eventModel"
            )
        }
        // A null event clears the fields but posts nothing; the cleared state appears only on the
        // next refreshEtaInfo or destination update.
        if (eventModel == null) {
            mDestShowModel.reset()
        } else {
            mDestShowModel.trafficLight = eventModel.trafficLight
            var arriverTime = eventModel.arriveTime
            // arriveTime is handled as epoch milliseconds, since calculateArriveTime wraps it in
            // Date.
            var time = calculateArriveTime(arriverTime)
            mDestShowModel.arriveTimeS = time

            val distanceInfo = StringBuilder()
            DistanceFormatter.appendDistance(
                eventModel.remainDist,
                DistanceFormatter.DistanceLanguage.ZH,
                distanceInfo
            )
            mDestShowModel.remainDistS = distanceInfo.toString()

            val formatTime = DistanceFormatter.getFormatTime(eventModel.remainTime.toLong())
            mDestShowModel.remainTimeS = formatTime
            updateLiveData(destEtaShowVM, mDestShowModel)

        }

    }


    @SuppressLint("SimpleDateFormat")
    private fun calculateArriveTime(longStr: Long): String {
        val now = System.currentTimeMillis()
        val date = Date(now)
        val lastDate = Date(longStr)

        val df = SimpleDateFormat("HH:mm")
        val strTime = df.format(lastDate)
        var calendar = GregorianCalendar()
        calendar.time = date
        var calendarArriveTime = GregorianCalendar()
        calendarArriveTime.time = lastDate

        // Only the day-of-month fields are compared. Arrival on the same day number in a later
        // month therefore also counts as today.
        return if (calendar.get(Calendar.DATE) == calendarArriveTime.get(Calendar.DATE)) {
            String.format(ResUtils.getString(R.string.nsdk_string_rg_arrive_time), strTime)
        } else {
            // A calendar-day gap of 1 means tomorrow, 2 means the day after, and more than 2 shows
            // the weekday. Zero or negative gaps fall back to the plain arrival-time text.
            val intervalDays = getIntervalDays(date, lastDate)
            if (intervalDays == 1) {
                String.format(
                    ResUtils.getString(R.string.nsdk_string_rg_arrive_time_at_tomorrow),
                    strTime
                )
            } else if (intervalDays == 2) {
                String.format(
                    ResUtils.getString(R.string.nsdk_string_rg_arrive_time_at_after_tomorrow), strTime
                )
            } else if (intervalDays > 2) {
                String.format(
                    ResUtils.getString(R.string.nsdk_string_rg_arrive_time_at_week_day),
                    com.baidu.navisdk.util.common.TimeFormatter.getWeekDay(lastDate), strTime
                )
            } else {
                String.format(
                    ResUtils.getString(R.string.nsdk_string_rg_arrive_time),
                    strTime
                )
            }
        }
    }

    /**
     * 计算两个日期之间相差的天数
     *
     */
    @SuppressLint("SimpleDateFormat")
    private fun getIntervalDays(fDate: Date?, oDate: Date?): Int {
        if (null == fDate || null == oDate) {
            return 0
        }
        // If the parse below fails, this raw millisecond difference is used instead of the
        // midnight-aligned one.
        var time = oDate.time - fDate.time
        //同一天处理
        try {
            // Formatting and reparsing as yyyy-MM-dd cuts both dates to midnight in the default
            // time zone. Example: now is 23:00 on day 1 and arrival is 01:00 on day 2. The raw gap
            // of 2 hours would divide to 0, but the midnight gap of 24 hours gives 1.
            val df = SimpleDateFormat("yyyy-MM-dd")
            val fristDate = df.parse(df.format(fDate))
            val lastDate = df.parse(df.format(oDate))
            time = lastDate!!.time - fristDate!!.time
        } catch (e: Exception) {
        }
        // Integer division by one day in milliseconds truncates toward zero.
        return (time / (60 * 60 * 24 * 1000)).toInt()
    }

    private fun addObservers() {

        // Without a uiContext or a HudEventModel no sources are attached, and both live data only
        // change through refreshEtaInfo.
        this.uiContext?.getModel(HudEventModel::class.java)?.run {

            destEtaShowVM.addSource(getDestinationEtaData()) {
                handlerDestinationModel(it)
            }

            viaPointShowVM.addSource(getViaPointEtaData()) {
                handlerViaPointModel(it)
            }

        }

    }

    /**
     * Holds the last value passed to removeViaPointInfo, starting at false.
     */
    private val removeViaPointInfoData: SafeMutableLiveData<Boolean> by lazy {
        SafeMutableLiveData<Boolean>(false)
    }

    fun getRemoveViaPointInfoModel(): SafeMutableLiveData<Boolean> {
        return removeViaPointInfoData
    }

    fun removeViaPointInfo(isStopTimer: Boolean) {
        removeViaPointInfoData.value = isStopTimer
    }

    /**
     * Pushes the cached models directly, which also delivers a null via model or a reset
     * destination model that the handlers did not post.
     */
    fun refreshEtaInfo() {
        destEtaShowVM.value = mDestShowModel
        viaPointShowVM.value = mViaPointShowModel
    }

}
