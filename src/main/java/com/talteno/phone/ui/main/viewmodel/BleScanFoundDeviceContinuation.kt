package com.talteno.phone.ui.main.viewmodel

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Takes no error details, so the event carries error code 0 and an empty message.
 */
internal suspend fun MyViewModel.bleScanFoundDeviceContinuation(
    container: SimpleSyntax<MyFragmentState, UiEvent>
) {
    container.postSideEffect(UiEvent.BleState(103, 0, ""))
}
