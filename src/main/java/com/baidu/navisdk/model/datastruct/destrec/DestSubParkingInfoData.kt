/*
 * Holds one sub-parking entry's name, total spaces, free spaces and live status, filled from a
 * SubParkingInfo message by fromSubParkingInfo, with equals and hashCode both built on all four
 * fields.
 */
package com.baidu.navisdk.model.datastruct.destrec

import com.baidu.entity.pb.SubParkingInfo

class DestSubParkingInfoData {
  var name: String =""
  /**
   * 停车泊位个数
   */
  var parkTotal: Int =0
  /**
   * 余位
   */
  var parkLeft: Int =0
  /**
   * 实时泊位状态
   */
  var parkStatus: Int =0
    /**
     * Writable only inside this class, so outside code gets a status only through
     * fromSubParkingInfo.
     */
    private set

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is DestSubParkingInfoData) {
      return false
    }

    if (name!=other.name) {
      return false
    }

    if (parkTotal!=other.parkTotal) {
      return false
    }

    if (parkLeft!=other.parkLeft) {
      return false
    }

    if (parkStatus!=other.parkStatus) {
      return false
    }
    return true
  }

  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + parkTotal
    result = 31 * result + parkLeft
    result = 31 * result + parkStatus
    return result
  }

  companion object {
    @JvmStatic
    fun fromSubParkingInfo(pb: SubParkingInfo?): DestSubParkingInfoData {
      val subParkingInfo=DestSubParkingInfoData()
      pb?.let {
        subParkingInfo.name=it.name.toStringUtf8()
        subParkingInfo.parkTotal=it.parkTotal
        subParkingInfo.parkLeft=it.parkLeft
        subParkingInfo.parkStatus=it.status
      }
      return subParkingInfo
    }
  }
}
