/*
 * Sealed set of sports effects whose only case carries a string resource ID.
 */
package app.sports

import androidx.annotation.StringRes

sealed class SportsEffect {
    data class FinishAndToast(@StringRes val resId: Int) : SportsEffect()
}
