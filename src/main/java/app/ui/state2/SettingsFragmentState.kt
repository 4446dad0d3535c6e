/*
 * Settings screen state. Both verify flags default to true, so a default instance treats both
 * verification kinds as supported.
 */
package app.ui.state2

import com.talteno.phone.data.model.response.roadbook.RoadBook

data class SettingsFragmentState(
    val accountId: String? = "",
    val roadBook: RoadBook? = null,
    val isSupportOneKeyVerify: Boolean = true,
    val isSupportPhoneNumberVerify: Boolean = true,
    val event: Int = 0
)
