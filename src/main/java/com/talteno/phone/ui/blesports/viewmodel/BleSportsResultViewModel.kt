/*
 * Loads a single sports record into Orbit state in one of three ways: from the API by start time,
 * from the API by id, or by building it from a loosely typed map. Each loader launches a coroutine
 * in viewModelScope, and a success replaces state.data through reduce. Most failures post a
 * FinishAndToast effect and log a warning, while unknown and API failures only log. The calls need
 * no fixed order, and whichever reduce runs last sets data.
 */
package com.talteno.phone.ui.blesports.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.SportsApi
import app.sports.SportsEffect
import app.ui.state.BleSportsResultFragmentState
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.request.GetSportsRecordByStartTimeRequest
import com.talteno.phone.data.model.response.SportsRecord
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.ContainerHost
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class BleSportsResultViewModel @Inject constructor(
    private val repo: SportsApi
) : BaseViewModel2(), ContainerHost<BleSportsResultFragmentState, SportsEffect> {

    /**
     * Starts from a default state object; reduce updates it, and postSideEffect delivers
     * SportsEffect values to the screen collecting them.
     */
    override val container = container<BleSportsResultFragmentState, SportsEffect>(BleSportsResultFragmentState())
    companion object {
        // This lives in the companion object, so one value is shared by every instance and
        // outlives any single view model.
        var mapCache: Map<*, *>? = null
    }

    fun getSportsRecordByStartTime(startTime: Long) = intent {
        viewModelScope.launch {
            // The start time is the only lookup key sent with this request.
            val result = repo.getSportsRecordByStartTime(GetSportsRecordByStartTimeRequest(startTime))
            when(result) {
                is ApiResult.Success -> {
                    // Only code 0 counts as success and replaces data.
                    if (result.value.code == 0) {
                        // Only data changes, and copy keeps every other state field as it was.
                        reduce {
                            state.copy(data = result.value.data)
                        }

                    } else if (result.value.code == 100604) {
                        // Code 100604 closes the screen with the not-found message instead of the
                        // generic load failure.
                        postSideEffect(SportsEffect.FinishAndToast(AppResources.AppStrings.sportsRecordNotFound))
                        LawkLogger.logWarn("getSportsRecordByStartTime >>>> 错误码：${result.value.code} " +
                                " msg: ${result.value.msg}")
                    }else {
                        // Every other nonzero code, for example 500, gets the generic load-failed
                        // message.
                        postSideEffect(SportsEffect.FinishAndToast(AppResources.AppStrings.loadFailed))
                        LawkLogger.logWarn("getSportsRecordByStartTime >>>> 错误码：${result.value.code} " +
                                " msg: ${result.value.msg}")
                    }
                }
                is ApiResult.Failure.NetworkFailure -> { postSideEffect(SportsEffect.FinishAndToast(AppResources.AppStrings.loadFailed)); LawkLogger.logWarn("getSportsRecordByStartTime >>>>NetworkFailure result.error=${result.error}") }
                is ApiResult.Failure.UnknownFailure -> LawkLogger.logWarn("getSportsRecordByStartTime >>>>UnknownFailure result.error=${result.error}")
                is ApiResult.Failure.HttpFailure -> { postSideEffect(SportsEffect.FinishAndToast(AppResources.AppStrings.loadFailed)); LawkLogger.logWarn("getSportsRecordByStartTime >>>>HttpFailure result.code?.msg=${result.error}") }
                is ApiResult.Failure.ApiFailure -> LawkLogger.logWarn("getSportsRecordByStartTime >>>>ApiFailure result.code?.msg=${result.error}")
                // A null result leaves the state unchanged and posts no effect.
                null -> {}
            }
        }
    }

    fun getSportsRecordDetails(id: String) = intent {
        viewModelScope.launch {
            // Unlike the start-time lookup, this one has no special not-found code, so any code
            // other than 0 ends in the generic failure.
            val result = repo.getSportsRecord(id)
            when (result) {
                is ApiResult.Success -> {
                    // 请求成功
                    if (result.value.code == 0) {
                        reduce {
                            state.copy(data = result.value.data)
                        }

                    } else {
                        postSideEffect(SportsEffect.FinishAndToast(AppResources.AppStrings.loadFailed))
                        LawkLogger.logWarn("getSportsRecordDetails >>>> 错误码：${result.value.code} " +
                                " msg: ${result.value.msg}")
                    }
                }
                is ApiResult.Failure.NetworkFailure -> { postSideEffect(SportsEffect.FinishAndToast(AppResources.AppStrings.loadFailed)); LawkLogger.logWarn("getSportsRecordDetails >>>>NetworkFailure result.error=${result.error}") }
                is ApiResult.Failure.UnknownFailure -> LawkLogger.logWarn("getSportsRecordDetails >>>>UnknownFailure result.error=${result.error}")
                is ApiResult.Failure.HttpFailure -> { postSideEffect(SportsEffect.FinishAndToast(AppResources.AppStrings.loadFailed)); LawkLogger.logWarn("getSportsRecordDetails >>>>HttpFailure result.code?.msg=${result.error}") }
                is ApiResult.Failure.ApiFailure -> LawkLogger.logWarn("getSportsRecordDetails >>>>ApiFailure result.code?.msg=${result.error}")
                null -> {}
            }
        }
    }

    // Builds a record from the map's values; missing keys fall back to zero (isMetric to true).
    fun getSportsRecordDetails(map: Map<*, *>?)  = intent {
        viewModelScope.launch {
            // toString accepts a value of any type, so a missing id becomes the text "0".
            val id = (map?.get("id") ?: 0).toString()
            // The value is parsed through a string, so both a number and numeric text are
            // accepted; text that is not a number throws. For example, 3.456 formats to "3.46",
            // and the decimal separator follows the default locale.
            val cal = String.format("%.2f", (map?.get("cal") ?: 0).toString().toFloat())
            val distance = (map?.get("distance") ?: 0).toString()
            // The cast to Number throws if the map holds text here. For example, an integer 5
            // formats to "5.0".
            val avgSpeed = String.format("%.1f", ((map?.get("avgSpeed") ?: 0) as Number).toFloat())
            val maxSpeed = String.format("%.1f", ((map?.get("maxSpeed") ?: 0) as Number).toFloat())
            val avgPace = ((map?.get("avgPace") ?: 0) as Number).toLong()
            val maxPace = ((map?.get("maxPace") ?: 0) as Number).toLong()
            val stepCount = ((map?.get("stepCount") ?: 0) as Number).toInt()
            // A missing duration becomes 0 seconds.
            val seconds = ((map?.get("seconds") ?: 0) as Number).toLong()
            val altitudeRising = String.format("%.1f", ((map?.get("altitudeRising") ?: 0) as Number).toFloat())
            val stepFreq = ((map?.get("stepFreq") ?: 0) as Number).toInt()

            // The cast throws if the value is anything other than a Boolean. A missing key gives
            // true.
            val isMetric = (map?.get("isMetric") ?: true) as Boolean
            val maxHeart = ((map?.get("maxHeart") ?: 0) as Number).toInt()
            val avgHeart = ((map?.get("avgHeart") ?: 0) as Number).toInt()

            // Fields not named here are left to the SportsRecord constructor's defaults.
            val record = SportsRecord(
                sportId = id,
                calorie = cal,
                distance = distance,
                speed = avgSpeed,
                maxSpeed = maxSpeed,
                stepNumber = stepCount,
                duration = seconds,
                altitudeRising = altitudeRising,
            )

            // The log runs inside reduce, so it is written just before the state is replaced.
            reduce {
                logInfo("zc_debug getSportsRecordDetails record:" + record)
                state.copy(data = record)
            }
        }
    }
    /**
     * This sets the flag to 1, and repeated calls leave it at 1.
     */
    fun onMapLoaded() = intent { viewModelScope.launch { reduce { state.copy(mapLoaded = 1) } } }
}
