/*
 * A closed set of one-off UI events, so a when over UiEvent can cover every case.
 */
package com.talteno.phone.ui.user

import androidx.annotation.StringRes

sealed class UiEvent {
    data class ToastStr(val msg: String) : UiEvent()
    data class Toast(@StringRes val resId: Int) : UiEvent()
    data class FinishAndToast(@StringRes val resId: Int) : UiEvent()
    data class UploadImageResult(val viewId: Int, val isSuccess: Boolean) : UiEvent()
}
