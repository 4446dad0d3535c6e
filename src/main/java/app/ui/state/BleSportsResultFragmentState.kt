/*
 * State holding an optional sports record and a map-loaded code that defaults to 0.
 */
package app.ui.state

import com.talteno.phone.data.model.response.SportsRecord

data class BleSportsResultFragmentState(val data: SportsRecord? = null, val mapLoaded: Int? = 0)
