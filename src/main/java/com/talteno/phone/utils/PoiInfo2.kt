package com.talteno.phone.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A place found by the POI search (a suggestion or a search hit): its name (the suggestion's
 * key), tag, address, position and Baidu uid. It travels in the search page's result intent.
 */
@Parcelize
data class PoiInfo2(
    var key: String? = null,
    var tag: String? = null,
    var address: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var uid: String? = null,
) : Parcelable {
    /** The place's name, which the search gives as the suggestion's key. */
    val name: String?
        get() = key

    val latitude: Double
        get() = lat

    val longitude: Double
        get() = lng
}
