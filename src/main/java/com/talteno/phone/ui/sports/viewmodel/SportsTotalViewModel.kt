/*
 * Loads aggregated sports totals from SportsApi for a period and time range, keeping the list in
 * Orbit state and reporting each outcome as a numeric UiEvent.Result side effect. The four public
 * functions differ only in the dimension string they hand to one private loader. That loader sends
 * a "total" request, stores totalList on success and maps every ApiResult branch to its own code.
 * Only a successful load with a list changes state; every other path leaves the previous list in
 * place.
 */
package com.talteno.phone.ui.sports.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.SportsApi
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.SportsDataListRequest
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import app.sports.UiEvent
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class SportsTotalViewModel @Inject constructor(
    private val repo: SportsApi,
) : BaseViewModel2(),
    ContainerHost<SportsTotalFragmentState, UiEvent> {

    /**
     * Starts from a state whose data is null, so observers see no list until the first successful
     * load.
     */
    override val container =
        container<SportsTotalFragmentState, UiEvent>(SportsTotalFragmentState())

    /**
     * The start and end times go into the request unchanged; no range check is done here.
     */
    private fun getTotalList(dimension: String, startTime: Long ,endTime:Long) =
        intent {
            viewModelScope.launch {
                // The request type is always "total" and only the dimension varies; for example
                // getWeekTotalList(a, b) sends SportsDataListRequest("week", "total", a, b).
                val result = repo.getSportsDataList(SportsDataListRequest(dimension, "total", startTime, endTime))!!
                when (result) {
                    is ApiResult.Success -> {
                        // A body code other than 0 is posted as 102; state keeps its previous list.
                        if(result.value.code != 0) {
                            LawkLogger.logWarn("getTotalList >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                            postSideEffect(UiEvent.Result(102))
                            return@launch
                        }
                        // A null data or null totalList posts 105; an empty list is not null, so
                        // it is stored and followed by 0.
                        if (result.value.data?.totalList == null) {
                            postSideEffect(UiEvent.Result(105))
                            return@launch
                        } else {
                            reduce {
                                state.copy(data = result.value.data?.totalList)
                            }
                        }
                        // Reached only when the list is present; a missing list returns after
                        // posting 105.
                        postSideEffect(UiEvent.Result(0))
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        // Each failure branch logs the error and posts a code without touching
                        // state: network 100, unknown 104, HTTP 101, API 102.
                        LawkLogger.logError("getHeartRateList >>>>NetworkFailure result.error=${result.error}")
                            postSideEffect(UiEvent.Result(100))
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LawkLogger.logError("getHeartRateList >>>>UnknownFailure result.error=${result.error}")
                        postSideEffect(UiEvent.Result(104))
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LawkLogger.logError("getHeartRateList >>>>HttpFailure result.code?.msg=${result.error}")
                        postSideEffect(UiEvent.Result(101))
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        // Shares code 102 with a successful response whose body code is nonzero,
                        // so observers cannot tell these two cases apart.
                        LawkLogger.logError("getHeartRateList >>>>ApiFailure result.code?.msg=${result.error}")
                        postSideEffect(UiEvent.Result(102))
                    }
                }
            }
        }

    /**
     * Each public entry point wraps the loader in an Orbit intent and fixes the dimension: "day"
     * here, then "week", "month" and "year" below.
     */
    fun getDayTotalList(startTime: Long, endTime: Long) =
        intent {
            getTotalList("day",startTime, endTime)
        }

    fun getWeekTotalList(startTime: Long, endTime: Long) =
        intent {
            getTotalList("week",startTime, endTime)
        }

    fun getMonthTotalList(startTime: Long, endTime: Long) =
        intent {
            getTotalList("month",startTime, endTime)
        }

    fun getYearTotalList(startTime: Long, endTime: Long) =
        intent {
            getTotalList("year",startTime, endTime)
        }
}
