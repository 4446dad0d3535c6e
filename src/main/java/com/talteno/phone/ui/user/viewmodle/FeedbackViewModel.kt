/*
 * Each getFeedbackConfig call runs one request inside an Orbit intent. The result either reduces
 * the configuration into state or posts one ToastStr side effect. A response counts as success
 * only when its body code is 0; otherwise its msg is shown and the state is left as it was.
 * Transport failures map to an ApiError, whose message is shown.
 */
package com.talteno.phone.ui.user.viewmodle

import app.api.AccountApi
import app.api.ApiError
import com.talteno.phone.base.BaseViewModel2
import com.talteno.phone.ui.user.UiEvent
import com.talteno.phone.ui.user.state.FeedbackState
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import javax.inject.Inject

/**
 * The feedback page's view model: loads the feedback configuration into the state; a refused or
 * failed request is shown as a toast, as FeedbackSubmitViewModel shows its own.
 */
@HiltViewModel
class FeedbackViewModel @Inject constructor(
    private val api: AccountApi.Service
) : BaseViewModel2(), ContainerHost<FeedbackState, UiEvent> {

    override val container: Container<FeedbackState, UiEvent> = container(FeedbackState())

    fun getFeedbackConfig() = intent {
        // A null result falls through to the last branch and changes nothing.
        when (val result = api.getFeedbackConfig()) {
            is ApiResult.Success -> {
                if (result.value.code == 0) {
                    reduce { state.copy(config = result.value.data) }
                } else {
                    postSideEffect(UiEvent.ToastStr(result.value.msg))
                }
            }

            is ApiResult.Failure -> {
                // Each failure kind maps to one ApiError; for example, a NetworkFailure shows
                // ApiError.NETWORK_ERROR's message.
                val error = when (result) {
                    is ApiResult.Failure.ApiFailure -> ApiError.API_ERROR
                    is ApiResult.Failure.HttpFailure -> ApiError.HTTP_ERROR
                    is ApiResult.Failure.NetworkFailure -> ApiError.NETWORK_ERROR
                    is ApiResult.Failure.UnknownFailure -> ApiError.UNKNOWN_ERROR
                }
                postSideEffect(UiEvent.ToastStr(error.message))
            }
            null -> {}
        }
    }
}
