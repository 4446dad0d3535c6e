/*
 * Loads today's sports home data and reports the outcome to the page as a Result code.
 * getZallaBexData launches the request in viewModelScope from inside an Orbit intent, so the
 * intent returns at once. When the answer arrives, a success with code 0 stores the data into
 * state; every other outcome leaves the state as it was and only posts a code.
 */
package com.talteno.phone.ui.sports.viewmodel

import androidx.lifecycle.viewModelScope
import app.api.SportsApi
import app.sports.SportsTodayFragmentState
import app.sports.UiEvent
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.base.BaseViewModel2
import com.slack.eithernet.ApiResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container

/**
 * Today's sports home data (the ZallaBex index) for the today page.
 */
@HiltViewModel
class SportsTodayViewModel @Inject constructor(
    private val repo: SportsApi,
) : BaseViewModel2(),
    ContainerHost<SportsTodayFragmentState, UiEvent> {

    override val container =
        container<SportsTodayFragmentState, UiEvent>(SportsTodayFragmentState())

    fun getZallaBexData() =
        intent {
            viewModelScope.launch {
                // Outcomes map to codes: 0 success, 100 network, 101 HTTP, 102 API failure or
                // non-zero business code, 104 unknown failure.
                when (val result = repo.getZallaBexData()!!) {
                    is ApiResult.Success -> {
                        // A transport success can still carry a business error; it is reported as
                        // 102, the same as an API failure.
                        if (result.value.code != 0) {
                            LawkLogger.logWarn("getZallaBexData >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
                            postSideEffect(UiEvent.Result(102))
                            return@launch
                        }
                        // Replaced whole, even when data is null; the event is posted only after
                        // the state is reduced.
                        reduce { state.copy(data = result.value.data) }
                        postSideEffect(UiEvent.Result(0))
                    }
                    is ApiResult.Failure.NetworkFailure -> {
                        LawkLogger.logError("getZallaBexData >>>>NetworkFailure result.error=${result.error}")
                        postSideEffect(UiEvent.Result(100))
                    }
                    is ApiResult.Failure.UnknownFailure -> {
                        LawkLogger.logError("getZallaBexData >>>>UnknownFailure result.error=${result.error}")
                        postSideEffect(UiEvent.Result(104))
                    }
                    is ApiResult.Failure.HttpFailure -> {
                        LawkLogger.logError("getZallaBexData >>>>HttpFailure result.code?.msg=${result.error}")
                        postSideEffect(UiEvent.Result(101))
                    }
                    is ApiResult.Failure.ApiFailure -> {
                        LawkLogger.logError("getZallaBexData >>>>ApiFailure result.code?.msg=${result.error}")
                        postSideEffect(UiEvent.Result(102))
                    }
                }
            }
        }
}
