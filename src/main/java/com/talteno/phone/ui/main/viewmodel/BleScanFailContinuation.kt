package com.talteno.phone.ui.main.viewmodel

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Passes the scan error code and message through unchanged, tagged with event code -100.
 */
internal suspend fun MyViewModel.bleScanFailContinuation(
    container: SimpleSyntax<MyFragmentState, UiEvent>,
    errorCode: Int,
    msg: String
) {
    container.postSideEffect(UiEvent.BleState(-100, errorCode, msg))
}
