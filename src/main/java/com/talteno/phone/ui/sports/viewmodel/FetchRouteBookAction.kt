package com.talteno.phone.ui.sports.viewmodel

import app.ui.state.BleSportsFragmentState
import com.talteno.base.utils.LogUtils
import com.talteno.phone.data.model.response.BaseBean
import com.talteno.phone.data.model.response.roadbook.RoadBook
import com.talteno.phone.ui.UiEvent
import com.slack.eithernet.ApiResult
import org.orbitmvi.orbit.syntax.simple.SimpleContext
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

/**
 * Loads the road book for routeId into the screen state. Every failure path only logs, so the
 * previous state stays in place.
 */
internal class FetchRouteBookAction(
    private val model: BleSportsViewModel,
    private val routeId: String,
    private val syntax: SimpleSyntax<BleSportsFragmentState, UiEvent>,
    private val isBiking: Boolean,
) {
    suspend operator fun invoke() {
        val result = model.cityWalkService().getRoadBookDetail(routeId)
        if (result is ApiResult.Success) {
            // A transport-level success can still carry a non-zero business code. Only code 0
            // changes the state.
            if (result.value.code == 0) {
                LogUtils.logWarn("getRouteBook Success: ${result.value.data}")
                syntax.reduce { reduceRouteBook(result, isBiking, this) }
            } else {
                LogUtils.logWarn("getRouteBook fail: ${result.value.code}")
            }
        } else if (result is ApiResult.Failure) {
            LogUtils.logWarn("getRouteBook Failure $result")
            when(result) {
                is ApiResult.Failure.NetworkFailure -> { // No network
                    LogUtils.logWarn("getRouteBook >>>>NetworkFailure result.error=${result.error}")
                }
                is ApiResult.Failure.UnknownFailure -> { // Unknown Error
                    LogUtils.logWarn("getRouteBook >>>>UnknownFailure result.error=${result.error}")
                }
                is ApiResult.Failure.HttpFailure -> { // Http Error
                    LogUtils.logWarn("getRouteBook >>>>HttpFailure result.code?.msg=${result.code}")
                }
                is ApiResult.Failure.ApiFailure -> { // Api Error
                    LogUtils.logWarn("getRouteBook >>>>ApiFailure result.code?.msg=${result.error}")
                }
            }
        }
    }

    private companion object {
        private fun reduceRouteBook(
            result: ApiResult<BaseBean<RoadBook?>, Nothing>,
            isBiking: Boolean,
            context: SimpleContext<BleSportsFragmentState>,
        ): BleSportsFragmentState {
            // naviMode becomes 22 when biking and 21 otherwise. roadBookUpdateTime changes on
            // every successful load, even when the road book equals the previous one. A null data
            // field is stored as null.
            return context.state.copy(
                naviMode = if (isBiking) 22 else 21,
                roadBookUpdateTime = System.currentTimeMillis(),
                roadBook = (result as? ApiResult.Success)?.value?.data
            )
        }
    }
}
