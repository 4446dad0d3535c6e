/*
 * Turns interval speed camera data from RGIntervalSpeedModel into one reusable display state
 * holding the limit, remaining distance, average speed, units and color resources. Each emission
 * of the model's data passes through innerHandleIntervalSpeedData. That method resets the state on
 * null or invalid data, and otherwise fills it through the overridable handleIntervalSpeedData.
 * The same RGIntervalSpeedViewModel instance is returned every time. Visibility comes straight
 * from the model's show live data, or from an empty MainThreadLiveData when no model is found.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.annotation.ColorRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.MainThreadLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.IntervalSpeedData
import com.baidu.navisdk.pronavi.data.model.RGIntervalSpeedModel
import com.baidu.navisdk.util.common.DistanceFormatter
import com.baidu.navisdk.util.common.LogModule

open class RGIntervalSpeedViewVM : RGBaseVM() {

    companion object {
        private const val TAG: String = "RGIntervalSpeedViewVM"
    }

    class RGIntervalSpeedViewModel {

        var limitSpeed = 0
        val limitSpeedUnit = "限速"

        var remainDist = ""

        @ColorRes
        var remainDistColor = R.color.nsdk_cl_text_b_mm

        var remainDistUnit = "剩余公里"

        @ColorRes
        var remainDistUnitColor = R.color.nsdk_cl_text_b_mm

        var averageSpeed = 0

        var overSpeed = false

        @ColorRes
        var averageSpeedColor = R.color.nsdk_cl_link_a

        @ColorRes
        var averageSpeedSecondColor = R.color.nsdk_cl_link_a

        var averageSpeedUnit = "平均时速"

        /**
         * Only the numbers and the distance text are cleared. Colors, units and overSpeed keep
         * their last values.
         */
        fun reset() {
            limitSpeed = 0
            remainDist = ""
            averageSpeed = 0

        }

        fun isOverSpeed() = overSpeed

        override fun toString(): String {
            return "RGIntervalSpeedViewModel(limitSpeed=$limitSpeed, limitSpeedUnit='$limitSpeedUnit', remainDist=$remainDist, remainDistUnit='$remainDistUnit', averageSpeed=$averageSpeed, averageSpeedUnit='$averageSpeedUnit')"
        }


    }


    /**
     * This is shared mutable state: each mapping mutates and re-emits this one object, so
     * observers see the same reference.
     */
    protected val intervalSpeedModel = RGIntervalSpeedViewModel()

    /**
     * NONE means the first read must come from a single thread. The value is null when the page UI
     * or model is missing. The cast relies on map returning a MediatorLiveData.
     */
    private val intervalSpeedViewLiveData by lazy(LazyThreadSafetyMode.NONE) {
        getUiContext()?.getModel(RGIntervalSpeedModel::class.java)?.run {
            getIntervalSpeedData().map(
                this@RGIntervalSpeedViewVM::innerHandleIntervalSpeedData
            ) as MutableLiveData<RGIntervalSpeedViewModel>
        }
    }

    fun getIntervalSpeedLiveData(): LiveData<RGIntervalSpeedViewModel>? = intervalSpeedViewLiveData

    val isShow by lazy {
        getUiContext()?.getModel(RGIntervalSpeedModel::class.java)?.getIsShowLiveData()
            ?: MainThreadLiveData<Boolean>()
    }

    private fun innerHandleIntervalSpeedData(cameraData: IntervalSpeedData?): RGIntervalSpeedViewModel {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(TAG, "handleIntervalSpeedData: $cameraData")
        }
        if (cameraData == null || !cameraData.isCameraValid()) {
            intervalSpeedModel.reset()
        } else {
            handleIntervalSpeedData(cameraData)
        }
        return intervalSpeedModel
    }

    /**
     * Subclasses may override this to fill the state differently. It is only called with valid
     * data, and the mapped result is read from intervalSpeedModel afterwards.
     */
    open fun handleIntervalSpeedData(input: IntervalSpeedData) {
        val state = intervalSpeedModel
        state.limitSpeed = input.cameraLimitSpeed
        state.averageSpeed = input.cameraAverageSpeed

        val dist = DistanceFormatter.formatDistance(input.cameraRemainDist)

        state.remainDist = dist
        // The unit switches on the raw distance: 1000 gives 剩余公里 and 999 gives 剩余米. The distance
        // text itself comes from DistanceFormatter.
        state.remainDistUnit =
            if (input.cameraRemainDist > 999) "剩余公里" else "剩余米"

        val primaryColor = R.color.nsdk_interval_avge_speed_color
        val secondColor = R.color.nsdk_interval_avge_speed_second_color
        state.remainDistColor = primaryColor
        state.remainDistUnitColor = secondColor

        // The check is strictly greater. An average of 80 with a limit of 80 is not over speed and
        // keeps the normal colors, while 81 switches both average colors to the over-speed color.
        val overSpeed = (input.cameraAverageSpeed > input.cameraLimitSpeed)
        state.overSpeed = overSpeed
        if (state.isOverSpeed()) {
            val overSpeedColor = R.color.nsdk_interval_avge_over_speed_color
            state.averageSpeedColor = overSpeedColor
            state.averageSpeedSecondColor = overSpeedColor
        } else {
            state.averageSpeedColor = primaryColor
            state.averageSpeedSecondColor = secondColor
        }
        state.averageSpeedUnit = "平均车速"
    }

    override fun onCreate() {
        super.onCreate()
    }
}
