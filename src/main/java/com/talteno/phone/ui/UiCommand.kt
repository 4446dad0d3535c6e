/*
 * Sealed set of UI commands: a toast text, a dialog action value, or a titled web page URL.
 */
package com.talteno.phone.ui

/**
 * UI 指令。
 */
sealed class UiCommand {

    data class Toast(val text: String) : UiCommand()

    data class ProtocolDialogAction(val value: Int) : UiCommand()

    data class OpenWebView(val url: String, val title: String) : UiCommand()
}
