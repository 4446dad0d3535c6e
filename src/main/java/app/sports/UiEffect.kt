/*
 * One-off UI actions: a string-resource toast, or finishing plus a toast.
 */
package app.sports

import androidx.annotation.StringRes

sealed class UiEffect {
    data class Toast(@StringRes val resId: Int) : UiEffect()
    data class FinishAndToast(@StringRes val resId: Int) : UiEffect()
}
