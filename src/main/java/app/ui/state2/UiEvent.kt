/*
 * A closed set of one-off UI events, so a when over UiEvent can be exhaustive without an else
 * branch. Each subclass carries only its own payload, such as a nullable URL, toast text, a
 * loading flag or nullable OTA data.
 */
package app.ui.state2

import com.talteno.phone.data.model.response.OtaData

sealed class UiEvent {
    data class OpenWebView(val url: String?) : UiEvent()
    data class Toast(val text: String) : UiEvent()
    /**
     * action is a plain Int, so it is not limited to the constants listed below.
     */
    data class State(val action: Int, val errorCode: Int, val msg: String?): UiEvent() {
        companion object {
            const val ACTION_100 = 100
            const val ACTION_NEG_100 = -100
            const val ACTION_101 = 101
            const val ACTION_102 = 102
            const val ACTION_103 = 103
            const val ACTION_104 = 104
            const val ACTION_NEG_105 = -105
            const val ACTION_105 = 105
            const val ACTION_106 = 106
            const val ACTION_NEG_106 = -106
            const val ACTION_107 = 107
            const val ACTION_108 = 108
            const val ACTION_109 = 109
            const val ACTION_110 = 110
            const val ACTION_111 = 111
        }
    }
    data class ShowLoading(val show: Boolean) : UiEvent()
    data class ShowOtaNotification(val data: OtaData?): UiEvent()
    data class ShowImage(val path: String): UiEvent()
}
