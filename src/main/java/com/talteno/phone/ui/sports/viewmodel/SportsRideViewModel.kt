/*
 * Loads ride sports data for a chosen period and exposes it through an Orbit container. Each
 * public loader passes a dimension string and a time range to getRideList. getRideList calls
 * SportsApi with type "ride", puts a successful rideList into the state's data through
 * mapRideList, and reports the outcome as a numeric UiEvent.Result side effect. Observers need to
 * watch both state and side effects, because failures leave the state unchanged.
 */
package com.talteno.phone.ui.sports.viewmodel

import app.api.SportsApi
import app.sports.UiEvent
import androidx.lifecycle.viewModelScope
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.SportsDataListRequest
import com.talteno.phone.data.model.response.BaseBean
import com.talteno.phone.data.model.response.SportsData
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class SportsRideViewModel @Inject constructor(private val repo: SportsApi) : BaseViewModel2(),
    org.orbitmvi.orbit.ContainerHost<SportsRideFragmentState, UiEvent> {

    /**
     * State starts as a default SportsRideFragmentState, and later loads replace only its data
     * field.
     */
    override val container: org.orbitmvi.orbit.Container<SportsRideFragmentState, UiEvent> =
        container(SportsRideFragmentState())

    private fun getRideList(dimension: String, startTime: Long, endTime: Long) {
        intent {
            // The request runs in viewModelScope inside the intent, so the intent block returns at
            // once while reduce and postSideEffect are still called from the launched coroutine.
            viewModelScope.launch {
                // The non-null assertion throws inside the coroutine if the API returns null.
                val result = repo.getSportsDataList(
                    SportsDataListRequest(
                        dimension = dimension,
                        type = "ride",
                        startTime = startTime,
                        endTime = endTime
                    )
                )!!

                // Outcome codes posted: 0 for success, 100 for network failure, 101 for HTTP
                // failure, 102 for API failure or a non-zero response code, 104 for unknown
                // failure, and 105 for a missing rideList.
                when (result) {
                    is ApiResult.Success -> {
                        // A non-zero response code is posted as 102; the state keeps its previous
                        // data.
                        if (result.value.code != 0) {
                            LawkLogger.logWarn("getTotalList >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                            postSideEffect(UiEvent.Result(102))
                            return@launch
                        } else {
                            // Because of the safe call, a null data object also counts as missing
                            // and yields 105.
                            if (result.value.data?.rideList == null) {
                                postSideEffect(UiEvent.Result(105))
                                return@launch
                            } else
                                reduce { mapRideList(result).invoke(state) }
                        }
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        LawkLogger.logError("getHeartRateList >>>>NetworkFailure result.error=${result.error}")
                        postSideEffect(UiEvent.Result(100))
                        return@launch
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LawkLogger.logError("getHeartRateList >>>>UnknownFailure result.error=${result.error}")
                        postSideEffect(UiEvent.Result(104))
                        return@launch
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LawkLogger.logError("getHeartRateList >>>>HttpFailure result.code?.msg=${result.error}")
                        postSideEffect(UiEvent.Result(101))
                        return@launch
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        LawkLogger.logError("getHeartRateList >>>>ApiFailure result.code?.msg=${result.error}")
                        postSideEffect(UiEvent.Result(102))
                        return@launch
                    }
                }

                // Reached only when the response code is 0 and rideList is present.
                postSideEffect(UiEvent.Result(0))
            }
        }
    }

    /**
     * Returns a state transformer rather than a state, so reduce can apply it to the current
     * state; copy keeps every other field and sets data to the response's rideList.
     */
    private fun mapRideList(
        result: ApiResult.Success<BaseBean<SportsData>>
    ): SportsRideFragmentState.() -> SportsRideFragmentState =
        {
            copy(
                data = result.value.data?.rideList
            )
        }

    /**
     * Calls getRideList directly, while the other period loaders wrap the same call in an extra
     * intent; all four differ only in the dimension string.
     */
    fun getDayRideList(startTime: Long, endTime: Long) {
        getRideList("day", startTime, endTime)
    }

    fun getMonthRideList(startTime: Long, endTime: Long) {
        intent {
            getRideList("month", startTime, endTime)
        }
    }

    fun getWeekRideList(startTime: Long, endTime: Long) {
        intent {
            getRideList("week", startTime, endTime)
        }
    }


    fun getYearRideList(startTime: Long, endTime: Long) {
        intent {
            getRideList("year", startTime, endTime)
        }
    }

}
