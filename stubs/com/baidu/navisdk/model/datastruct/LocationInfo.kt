// Stand-in for the navigation SDK's location fix: the point (longitude and latitude in 1e-6 degrees) and its map coordinates.
package com.baidu.navisdk.model.datastruct

import com.baidu.nplatform.comapi.basestruct.GeoPoint

class LocationInfo(
    val geoPoint: GeoPoint?,
    /** Mercator x of the point, in metres. */
    val mapX: Int,
    /** Mercator y of the point, in metres. */
    val mapY: Int,
)
