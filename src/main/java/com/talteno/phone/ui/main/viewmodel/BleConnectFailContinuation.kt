package com.talteno.phone.ui.main.viewmodel

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.postSideEffect

/**
 * Passes the connection error code and message through unchanged, tagged with event code -105.
 */
internal suspend fun MyViewModel.bleConnectFailContinuation(
    container: SimpleSyntax<MyFragmentState, UiEvent>,
    errorCode: Int,
    msg: String
)  {
    container.postSideEffect(UiEvent.BleState(-105, errorCode, msg))//蓝牙连接失败
}
