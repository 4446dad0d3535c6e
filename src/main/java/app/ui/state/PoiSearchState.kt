/*
 * Search state with a read-only optional POI list and a reassignable isLocal flag.
 */
package app.ui.state

import com.talteno.phone.utils.PoiInfo2

data class PoiSearchState(val data: List<PoiInfo2>? = null, var isLocal: Boolean = false)
