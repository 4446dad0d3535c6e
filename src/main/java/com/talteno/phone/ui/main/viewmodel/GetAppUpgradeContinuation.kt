package com.talteno.phone.ui.main.viewmodel

import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.data.model.request.AppUpgradeRequest
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.upgrade.AppUpgradeDataStore
import com.slack.eithernet.ApiResult
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Posts a notification event only when the reply code is 0 and shouldShowUpgrade accepts the data.
 * Every other outcome is only logged.
 */
internal suspend fun MyViewModel.getAppUpgradeContinuation(
    container: SimpleSyntax<MyFragmentState, UiEvent>
) {
    when (val result = otaService.checkAppUpdate(AppUpgradeRequest())!!) {
        is ApiResult.Success -> {
            val data = result.value
            // A non-zero code inside a successful HTTP result leaves the checked flag unset and
            // stores nothing.
            if (data.code == 0) {
                LawkApplicationBase.markUpgradeChecked(true)
                // Saved before the popup decision, so the info is stored even when no notification
                // is shown.
                AppUpgradeDataStore.saveUpgradeInfo(data.data)
                if (shouldShowUpgrade(data.data)) {
                    logDebug("isPopupOtaDialog>>>>>  return true")
                    container.postSideEffect(UiEvent.ShowAppUpgradeNotification(data.data))
                } else logDebug("isPopupOtaDialog>>>>>  return false")
            } else {
                logDebug("getAppUpgrade >>>> 错误码：" + data.code + "  msg: " + data.msg)
            }
        }

        is ApiResult.Failure.NetworkFailure -> {
            // No failure branch posts a side effect, so the UI gets no event.
            logDebug("getAppUpgrade >>>>NetworkFailure result.error=" + result.error)
        }

        is ApiResult.Failure.UnknownFailure -> {
            logDebug("getAppUpgrade >>>>UnknownFailure result.error=" + result.error)
        }

        is ApiResult.Failure.HttpFailure -> {
            logDebug("getAppUpgrade >>>>HttpFailure result.code?.msg=" + result.error)
        }

        is ApiResult.Failure.ApiFailure -> {
            logDebug("getAppUpgrade >>>>ApiFailure result.code?.msg=" + result.error)
        }

    }
}
