/*
 * Fetches walk bars for the sports charts. The four public methods differ only in the dimension
 * string they pass to getWalkList, which sends one SportsDataListRequest of type walk over the
 * given time range. The request runs in a coroutine launched in viewModelScope from inside the
 * intent, so callers return at once. Only a success with code 0 and a non-null walkList changes
 * the state, replacing the whole list, and every outcome posts one Result event.
 */
package com.talteno.phone.ui.sports.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.SportsApi
import app.sports.UiEvent
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.SportsDataListRequest
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class SportsWalkViewModel @Inject constructor(
    private val repo: SportsApi,
) : BaseViewModel2(),
    ContainerHost<SportsWalkFragmentState, UiEvent> {

    override val container =
        container<SportsWalkFragmentState, UiEvent>(SportsWalkFragmentState())

    /**
     * Fetches the "walk" list for one dimension and reports the outcome as a Result event:
     * 0 success, 100 network, 101 HTTP, 102 API, 104 unknown failure, 105 no list.
     */
    private fun getWalkList(dimension: String, startTime: Long, endTime: Long) =
        intent {
            viewModelScope.launch {
                // For example, getWeekWalkList(base, now) sends SportsDataListRequest("week",
                // "walk", base, now).
                when (val result = repo.getSportsDataList(SportsDataListRequest(dimension, "walk", startTime, endTime))!!) {
                    is ApiResult.Success -> {
                        if (result.value.code != 0) {
                            LawkLogger.logWarn("getWalkList >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                            postSideEffect(UiEvent.Result(102))
                            return@launch
                        }
                        // A successful answer without walkList keeps the previous bars and only
                        // reports 105.
                        if (result.value.data?.walkList == null) {
                            postSideEffect(UiEvent.Result(105))
                        } else {
                            // The new list replaces the previous one, so bars of an earlier
                            // dimension do not remain.
                            reduce { state.copy(data = result.value.data?.walkList) }
                            postSideEffect(UiEvent.Result(0))
                        }
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        LawkLogger.logError("getWalkList >>>>NetworkFailure result.error=${result.error}")
                        postSideEffect(UiEvent.Result(100))
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LawkLogger.logError("getWalkList >>>>UnknownFailure result.error=${result.error}")
                        postSideEffect(UiEvent.Result(104))
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LawkLogger.logError("getWalkList >>>>HttpFailure result.code?.msg=${result.error}")
                        postSideEffect(UiEvent.Result(101))
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        LawkLogger.logError("getWalkList >>>>ApiFailure result.code?.msg=${result.error}")
                        postSideEffect(UiEvent.Result(102))
                    }
                }
            }
        }

    /**
     * Called by loadSportsBars for dimension 0 and for any unknown dimension, with the
     * registration time and System.currentTimeMillis().
     */
    fun getDayWalkList(startTime: Long, endTime: Long) = getWalkList("day", startTime, endTime)

    fun getWeekWalkList(startTime: Long, endTime: Long) = getWalkList("week", startTime, endTime)

    fun getMonthWalkList(startTime: Long, endTime: Long) = getWalkList("month", startTime, endTime)

    /**
     * Called for dimension 3; the chart then uses RandomSportChart as its bar style.
     */
    fun getYearWalkList(startTime: Long, endTime: Long) = getWalkList("year", startTime, endTime)
}
