// Stand-in for the navigation SDK's location: the point in degrees (1e-6) and in map coordinates.
package com.baidu.navisdk.model.datastruct

import com.baidu.nplatform.comapi.basestruct.GeoPoint

class LocationInfo(val geoPoint: GeoPoint, val mapX: Int, val mapY: Int)
