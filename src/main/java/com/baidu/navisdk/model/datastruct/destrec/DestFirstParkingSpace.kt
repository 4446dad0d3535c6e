/*
 * Converts a protobuf FirstParkingSpace message into a plain holder of route link points and the
 * parking space point. Each point is kept in two forms: the raw Point built from the message's x
 * and y, and the GeoPoint that CoordinateUtil.pointToGeoPoint produces from it. The companion
 * factory is the only code shown that fills the lists and points. toString prints all four values
 * for logging.
 */
package com.baidu.navisdk.model.datastruct.destrec

import com.baidu.entity.pb.FirstParkingSpace
import com.baidu.entity.pb.IdssPoint
import com.baidu.navisdk.util.common.CoordinateUtil
import com.baidu.nplatform.comapi.basestruct.GeoPoint
import com.baidu.nplatform.comapi.basestruct.Point

import java.util.ArrayList

class DestFirstParkingSpace {

    companion object {

        /**
         * Returns null only for a null message; otherwise it returns an instance, even one with no
         * points at all.
         */
        fun fromFirstParkingSpace(spaceInfo: FirstParkingSpace?): DestFirstParkingSpace? {
            if (spaceInfo != null) {
                val oneInfo = DestFirstParkingSpace()
                val pathPointCount = spaceInfo.getLinkPointCount()
                for (i in 0 until pathPointCount) {
                    val idssPoint: IdssPoint? = spaceInfo.getLinkPoint(i)
                    // Null entries are skipped, and each kept point goes into both lists together,
                    // so the two lists stay the same length and index-aligned; for example, 3 link
                    // points with one null give 2 entries in each.
                    if (idssPoint != null) {
                        val point = Point(idssPoint.getX(), idssPoint.getY())
                        oneInfo.linkPointList.add(point)
                        oneInfo.linkGeoPointList.add(CoordinateUtil.pointToGeoPoint(point))
                    }
                }
                val spacePoint: IdssPoint? = spaceInfo.getParkingSpacePt()
                // With no parking space point in the message, both parkingSpacePoint and
                // parkingSpaceGeoPoint stay null.
                if (spacePoint != null) {
                    val point = Point(spacePoint.getX(), spacePoint.getY())
                    oneInfo.parkingSpacePoint = point
                    oneInfo.parkingSpaceGeoPoint = CoordinateUtil.pointToGeoPoint(point)
                }
                return oneInfo
            }
            return null
        }

    }

    val linkGeoPointList = ArrayList<GeoPoint>()

    val linkPointList = ArrayList<Point>()

    /**
     * 终点停车场库位
     */
    var parkingSpacePoint: Point? = null

    var parkingSpaceGeoPoint: GeoPoint? = null

    override fun toString(): String {
        return "DestFirstParkingSpace(linkPointList=$linkPointList, linkGeoPointList=$linkGeoPointList, parkingSpacePoint=$parkingSpacePoint, parkingSpaceGeoPoint=$parkingSpaceGeoPoint)"
    }

}
