/*
 * Loads three personal-best sports figures (the maximum step count, the best riding record and the
 * best walk record) from the sports API and merges each into one Orbit state. Each public loader
 * runs an Orbit intent that launches a coroutine in viewModelScope and awaits a single API call.
 * On success with business code 0, it passes the payload to a private reducer that copies only its
 * own field of BestRecordState. Because the three loaders write separate fields, they can be
 * called in any order or together without overwriting each other's results. Failures and nonzero
 * codes are only logged and leave the state unchanged.
 */
package com.talteno.phone.ui.sports.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.SportsApi
import app.sports.BestRecordState
import com.talteno.base.utils.LawkLogger as LogUtil
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.data.model.response.BaseBean
import com.talteno.phone.data.model.response.BestRidingRecordData
import com.talteno.phone.data.model.response.BestWalkRecordData
import com.talteno.phone.data.model.response.MaxStepNumber
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

@HiltViewModel
class SportsBestRecordViewModel @Inject constructor(
    private val repo: SportsApi
) : BaseViewModel2(), org.orbitmvi.orbit.ContainerHost<BestRecordState, Unit> {
    /**
     * The container starts from a default BestRecordState, and the Unit side-effect type means no
     * side effects are ever posted to observers.
     */
    override val container = container<BestRecordState, Unit>(BestRecordState())

    fun getMaxStepNumber() {
        intent {
            viewModelScope.launch {
                // The when covers Success and all four failure kinds of ApiResult, so every
                // outcome of the call lands in exactly one branch; the returned result is asserted
                // non-null with !!.
                when (val result = repo.getMaxStepNumber()!!) {
                    is ApiResult.Success -> {
                        // An HTTP-level success is not enough on its own: a body code other than 0
                        // is treated as a server-side error and only logged, so the state keeps
                        // its previous value.
                        if (result.value.code == 0) {
                            // reduce passes in the state current at the moment it runs, so another
                            // loader's update that finished first is kept rather than overwritten.
                            reduce { reduceMaxStepNumber(result, state) }
                        } else {
                            LogUtil.logWarn("getWalkData >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                        }
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        // Every failure branch logs the error and returns without calling reduce,
                        // so no retry or error field is set.
                        LogUtil.logWarn("getWalkData >>>>NetworkFailure result.error=${result.error}")
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LogUtil.logWarn("getWalkData >>>>UnknownFailure result.error=${result.error}")
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LogUtil.logWarn("getWalkData >>>>HttpFailure result.code?.msg=${result.error}")
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        LogUtil.logWarn("getWalkData >>>>ApiFailure result.code?.msg=${result.error}")
                    }
                }
            }
        }
    }

    fun getRidingData() {
        intent {
            viewModelScope.launch {
                // Same flow as the step loader, but the data is the best riding record and success
                // writes only ridingRecordData.
                when (val result = repo.getBestRidingRecord()!!) {
                    is ApiResult.Success -> {
                        if (result.value.code == 0) {
                            reduce { reduceRidingData(result, state) }
                        } else {
                            LogUtil.logWarn("getRidingData >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                        }
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        LogUtil.logWarn("getRidingData >>>>NetworkFailure result.error=${result.error}")
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LogUtil.logWarn("getRidingData >>>>UnknownFailure result.error=${result.error}")
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LogUtil.logWarn("getRidingData >>>>HttpFailure result.code?.msg=${result.error}")
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        LogUtil.logWarn("getRidingData >>>>ApiFailure result.code?.msg=${result.error}")
                    }
                }
            }
        }
    }

    fun getWalkData() {
        intent {
            viewModelScope.launch {
                // Same flow again for the best walk record; success writes only walkRecordData.
                when (val result = repo.getBestWalkRecord()!!) {
                    is ApiResult.Success -> {
                        if (result.value.code == 0) {
                            reduce { reduceWalkData(result, state) }
                        } else {
                            LogUtil.logWarn("getWalkData >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                        }
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        LogUtil.logWarn("getWalkData >>>>NetworkFailure result.error=${result.error}")
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LogUtil.logWarn("getWalkData >>>>UnknownFailure result.error=${result.error}")
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LogUtil.logWarn("getWalkData >>>>HttpFailure result.code?.msg=${result.error}")
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        LogUtil.logWarn("getWalkData >>>>ApiFailure result.code?.msg=${result.error}")
                    }
                }
            }
        }
    }

    /**
     * Copies the response data into maxStepNumber only, leaving the riding and walk fields as they
     * were.
     */
    private fun reduceMaxStepNumber(
        result: ApiResult.Success<BaseBean<MaxStepNumber>>,
        state: BestRecordState
    ): BestRecordState {
        return state.copy(maxStepNumber = result.value.data)
    }

    /**
     * Copies the response data into ridingRecordData only; the step and walk fields are untouched.
     */
    private fun reduceRidingData(
        result: ApiResult.Success<BaseBean<BestRidingRecordData>>,
        state: BestRecordState
    ): BestRecordState {
        return state.copy(ridingRecordData = result.value.data)
    }

    /**
     * Copies the response data into walkRecordData only; the step and riding fields are untouched.
     */
    private fun reduceWalkData(
        result: ApiResult.Success<BaseBean<BestWalkRecordData>>,
        state: BestRecordState
    ): BestRecordState {
        return state.copy(walkRecordData = result.value.data)
    }
}
