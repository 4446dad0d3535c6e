/*
 * Sealed result that is either a string-resource toast or one POI, so `when` can be exhaustive.
 */
package app.ui.state

import androidx.annotation.StringRes
import com.talteno.phone.utils.PoiInfo2

sealed class UiResult {

    data class Toast(@StringRes val resId: Int) : UiResult()

    data class Result(val result: PoiInfo2) : UiResult()
}
