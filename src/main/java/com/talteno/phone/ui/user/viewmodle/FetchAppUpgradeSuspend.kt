/*
 * Asks the OTA service whether an app update exists and turns the answer into UI side effects or
 * log lines. Only a success carrying code 0 has lasting effects: it marks the application as
 * checked, stores the returned upgrade data, then posts a toast or an upgrade notification. Any
 * other code, and every failure kind, is only logged.
 */
package com.talteno.phone.ui.user.viewmodle

import app.api.OtaService
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.data.model.request.AppUpgradeRequest
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.upgrade.AppUpgradeDataStore
import com.talteno.phone.AppResources.AppStrings
import com.slack.eithernet.ApiResult
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

internal suspend fun UserViewModel.fetchAppUpgradeSuspend(container: SimpleSyntax<UserState, UiEvent>) {
    val appUpgradeRequest = AppUpgradeRequest()
    val result = otaService.checkAppUpdate(appUpgradeRequest)
    when (result) {
        is ApiResult.Success -> {
            if (result.value.code == 0) {
                // The flag is set only on code 0, so a nonzero code or a failed request leaves it
                // as it was.
                LawkApplicationBase.isCheckedUpgrade = true
                // The data is saved before the null check, so a null answer is passed to
                // saveUpgradeInfo too.
                AppUpgradeDataStore.saveUpgradeInfo(result.value.data)
                // With code 0, null data is shown to the user as no upgrade being available.
                if (result.value.data == null) {
                    container.postSideEffect(UiEvent.Toast(AppStrings.noUpgradeAvailable))
                }else{
                    container.postSideEffect(UiEvent.ShowAppUpgradeNotification(result.value.data))
                }
            } else {
                // A nonzero code neither sets the flag nor saves data nor posts any event.
                log("getAppUpgrade >>>> 错误码：${result.value.code}  msg: ${result.value.msg}")
            }
        }

        is ApiResult.Failure.NetworkFailure -> {
            log("getAppUpgrade >>>>NetworkFailure result.error=${result.error}")
        }

        is ApiResult.Failure.UnknownFailure -> {
            log("getAppUpgrade >>>>UnknownFailure result.error=${result.error}")
        }

        is ApiResult.Failure.HttpFailure -> {
            log("getAppUpgrade >>>>HttpFailure result.code?.msg=${result.error}")
        }

        is ApiResult.Failure.ApiFailure -> {
            log("getAppUpgrade >>>>ApiFailure result.code?.msg=${result.error}")
        }
        // A null result does nothing, silently.
        null -> {}
    }
}
