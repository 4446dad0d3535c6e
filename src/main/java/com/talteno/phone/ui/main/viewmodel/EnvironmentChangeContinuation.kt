package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import com.talteno.phone.data.model.request.EnvironmentChangeRequest
import com.slack.eithernet.ApiResult
import kotlin.jvm.internal.Ref
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * env is a ref so setApiHost gets its element as it stands after the suspending API call, not
 * when this function was entered.
 */
internal suspend fun SettingsViewModel.environmentChangeContinuation(
    request: EnvironmentChangeRequest,
    host: String,
    env: Ref.ObjectRef<String>,
    label: String,
    blox: SimpleSyntax<SettingsFragmentState, UiEvent>,
) {
    when (val result = userApi.changeEnvironment(request)!!) {
        is ApiResult.Success -> {
            // Only code 0 counts as success; any other code shows the server message, or an empty
            // toast when msg is null.
            if (result.value.code == 0) {
                setApiHost(host, env.element, label)
            } else {
                blox.postSideEffect(UiEvent.Toast(result.value.msg ?: ""))
            }
        }

        is ApiResult.Failure -> {
            // Every failure kind ends in a toast; HTTP failures show only the status code.
            when (result) {
                is ApiResult.Failure.ApiFailure -> {
                    blox.postSideEffect(UiEvent.Toast("${result.error}"))
                }

                is ApiResult.Failure.HttpFailure -> {
                    blox.postSideEffect(UiEvent.Toast("${result.code}"))
                }

                is ApiResult.Failure.NetworkFailure -> {
                    blox.postSideEffect(UiEvent.Toast("网络错误"))
                }

                is ApiResult.Failure.UnknownFailure -> {
                    blox.postSideEffect(UiEvent.Toast("未知错误"))
                }
            }
        }
    }
}
