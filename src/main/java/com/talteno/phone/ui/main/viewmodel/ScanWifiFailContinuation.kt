package com.talteno.phone.ui.main.viewmodel

import app.ui.state2.SettingsFragmentState
import app.ui.state2.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Only posts a toast; the state is left unchanged.
 */
internal suspend fun SettingsViewModel.scanWifiFailContinuation(blox: SimpleSyntax<SettingsFragmentState, UiEvent>) {
    blox.postSideEffect(UiEvent.Toast("无法连接设备热点"))
}
