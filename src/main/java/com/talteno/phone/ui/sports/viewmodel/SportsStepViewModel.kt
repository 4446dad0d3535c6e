/*
 * Loads step-count records for a time range at day, week, month or year granularity and exposes
 * them through an Orbit container. Each public getter forwards its dimension name to
 * requestStepList. That method calls the sports API with the fixed type "step", stores the
 * returned step list in state on success and posts a UiEvent.Result code for every outcome. Posted
 * codes are 0 for success, the server's own nonzero code, 105 for no data, 100 for network
 * failure, 101 for HTTP failure, 102 for API failure and 104 for unknown failure.
 */
package com.talteno.phone.ui.sports.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.SportsApi
import app.sports.UiEvent
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.SportsDataListRequest
import com.talteno.phone.data.model.response.BaseBean
import com.talteno.phone.data.model.response.SportsData
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class SportsStepViewModel @Inject constructor(private val repo: SportsApi) :
    BaseViewModel2(), ContainerHost<SportsStepFragmentState, UiEvent> {
    /**
     * Starts from a default SportsStepFragmentState; its data field holds the most recently loaded
     * step list.
     */
    override val container: Container<SportsStepFragmentState, UiEvent> =
        container(SportsStepFragmentState())

    private fun requestStepList(
        dimension: String,
        startTime: Long,
        endTime: Long
    ) {
        intent {
            // The request runs in viewModelScope, so it is tied to the ViewModel's lifetime.
            viewModelScope.launch {
                // Pairs the caller's dimension with the fixed type "step" and the given start and
                // end times.
                val result = repo.getSportsDataList(
                    SportsDataListRequest(dimension,"step",startTime,endTime)
                )!!
                when (result) {
                    is ApiResult.Success -> {
                        val baseBean:BaseBean<SportsData> = result.value
                        // Any nonzero server code is forwarded unchanged on the same channel as
                        // the local codes. For example, code 3 posts Result(3) and leaves state
                        // untouched.
                        if(baseBean.code !=0){
                            LawkLogger.logError(
                                "getHeartRateList >>>> 错误码：${baseBean.code}"
                                        + "  msg: ${baseBean.msg}"
                            )
                            postSideEffect(UiEvent.Result(baseBean.code))
                            return@launch
                        }
                        // A null data and a null stepList both count as no data, and the previous
                        // list stays in state. An empty list is not null, so it is stored and
                        // reported as success.
                        if (null==baseBean.data?.stepList) {
                            // 无数据
                            postSideEffect(UiEvent.Result(105))
                            return@launch
                        }else{
                            // This is the only branch that changes state; every failure path keeps
                            // the earlier data.
                            reduce { state.copy(data = result.value.data?.stepList) }
                        }
                        // 成功
                        postSideEffect(UiEvent.Result(0))
                    }

                    is ApiResult.Failure.NetworkFailure -> {
                        LawkLogger.logError(
                            "getHeartRateList >>>>"
                                    + "NetworkFailure result.error=${result.error}"
                        )
                        // Transport-level failure with no HTTP response, reported as 100.
                        postSideEffect(UiEvent.Result(100))
                    }

                    is ApiResult.Failure.UnknownFailure -> {
                        LawkLogger.logError(
                            "getHeartRateList >>>>"
                                    + "UnknownFailure result.error=${result.error}"
                        )
                        // Any other unexpected error is reported as 104.
                        postSideEffect(UiEvent.Result(104))
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LawkLogger.logError(
                            "getHeartRateList >>>>"
                                    + "HttpFailure result.code?.msg=${result.code}"
                        )
                        // Non-success HTTP status; only the status code is logged, then 101 is
                        // posted.
                        postSideEffect(UiEvent.Result(101))

                    }
                    is ApiResult.Failure.ApiFailure -> {
                        LawkLogger.logError(
                            "getHeartRateList >>>>"
                                    + "ApiFailure result.code?.msg=${result.error}"
                        )
                        // Failure carrying an error value from the API layer, reported as 102.
                        postSideEffect(UiEvent.Result(102))
                    }
                }
            }
        }
    }

    /**
     * 请求当天的步数列表
     */
    fun getDayStepList(startTime:Long,endTime:Long){
        intent {
            // The outer intent only forwards; requestStepList opens its own launch, so each call
            // starts an independent request. Overlapping calls can finish in any order, and the
            // last successful reduce wins.
            requestStepList("day",startTime,endTime)
        }
    }

    /**
     * 请求本月的步数
     */
    fun getMonthStepList(startTime:Long,endTime:Long){
        intent {
            requestStepList("month",startTime,endTime)
        }
    }

    /**
     * 请求近一周
     */
    fun getWeekStepList(startTime:Long,endTime: Long){
        intent {
            requestStepList("week",startTime,endTime)
        }
    }

    /**
     * 请求近一年
     */
    fun getYearStepList(startTime:Long,endTime:Long){
        intent {
            requestStepList("year",startTime,endTime)
        }
    }
}
