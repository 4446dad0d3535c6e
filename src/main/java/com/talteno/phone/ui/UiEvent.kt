/*
 * Sealed set of events a screen can receive without holding View references: string-resource
 * toasts, loading-dialog toggles, login redirects, Bluetooth and user-state reports with numeric
 * codes, unsynced media counts, and OTA or app-upgrade notices. Because the class is sealed, a
 * `when` over UiEvent can be exhaustive. The companion constants name the values that
 * BleState.action and UserState.code are compared against.
 */
package com.talteno.phone.ui

import androidx.annotation.StringRes
import com.talteno.phone.data.model.response.AppUpgradeData
import com.talteno.phone.data.model.response.OtaData

/**
 * UI 事件。
 *
 * 注意：这里不引用 View。
 */
sealed class UiEvent {

    data class Toast(@StringRes val resId: Int) : UiEvent()

    /**
     * resId may stay null, so hiding the dialog, or showing it with no text, needs only the show
     * flag.
     */
    data class LoadingDialog(val show: Boolean, @StringRes val resId: Int? = null) : UiEvent()

    /**
     * Third-party login parameters travel as one JSON string and are not parsed here.
     */
    data class NeedBindMobile(val thirdLoginParamsJsonStr: String) : UiEvent()

    data class NeedShowPinNumLogin(val fromPage: String) : UiEvent()

    /**
     * action is a plain Int, so nothing limits it to the ACTION_ constants below; msg may be null.
     */
    data class BleState(
        val action: Int,
        val errorCode: Int,
        val msg: String?
    ) : UiEvent() {

        companion object {
            /**
             * Each constant is named after its own value, and negative forms exist only for 100,
             * 105, 106 and 108.
             */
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
            const val ACTION_NEG_108 = -108
        }
    }

    /**
     * All three fields are plain Ints with no range checks, so any value, negative included,
     * passes through.
     */
    data class CheckUnSycResult(
        val code: Int,
        val imageCount: Int,
        val videoCount: Int
    ) : UiEvent()

    /**
     * data is nullable, so a receiver must handle this event without OTA details.
     */
    data class ShowOtaNotification(val data: OtaData?) : UiEvent()

    /**
     * As with the OTA event, the upgrade data may be null.
     */
    data class ShowAppUpgradeNotification(val data: AppUpgradeData?) : UiEvent()

    /**
     * errorCode defaults to 0, so a caller reporting only a code and a message need not pass it.
     */
    data class UserState(
        val code: Int,
        val message: String?,
        val errorCode: Int = 0
    ) : UiEvent() {

        companion object {
            /**
             * Small codes run from -12 to 13 with gaps, and the 600000-range and 700000 values sit
             * beside them; as const vals they are inlined at each use site.
             */
            const val CODE_1 = 1
            const val CODE_NEG_1 = -1
            const val CODE_3     = 3
            const val CODE_NEG_2  =-2
            const val CODE_NEG_3  =-3
            const val CODE_4  = 4
            const val CODE_NEG_4  =-4
            const val CODE_5  = 5
            const val CODE_NEG_5 = -5
            const val CODE_6  = 6
            const val CODE_NEG_6 = -6
            const val CODE_7 = 7
            const val CODE_NEG_7 = -7
            const val CODE_8 = 8
            const val CODE_NEG_8 = -8
            const val CODE_9 = 9
            const val CODE_10  = 10
            const val CODE_11  = 11
            const val CODE_NEG_11  = -11
            const val CODE_12  = 12
            const val CODE_NEG_12  = -12
            const val CODE_13  = 13
            const val CODE_600000  = 600000
            const val CODE_600001  = 600001
            const val CODE_600002  = 600002
            const val CODE_600004  = 600004
            const val CODE_600005  = 600005
            const val CODE_600007  = 600007
            const val CODE_600008  = 600008
            const val CODE_600009  = 600009
            const val CODE_600010  = 600010
            const val CODE_600011  = 600011
            const val CODE_600012  = 600012
            const val CODE_600013  = 600013
            const val CODE_600014  = 600014
            const val CODE_600015  = 600015
            const val CODE_600017  = 600017
            const val CODE_600021  = 600021
            const val CODE_600023  = 600023
            const val CODE_600024  = 600024
            const val CODE_600025  = 600025
            const val CODE_700000  = 700000
            const val CODE_600026  = 600026
            /**
             * CODE_0 has the same value, 0, as errorCode's default.
             */
            const val CODE_0 = 0
        }
    }
}
