// Stand-in for the navigation SDK's car plate helper: no car plate is set on this device.
package com.baidu.navisdk

object NaviPlateHelper {
    /** The car's plate number, none here. */
    @JvmStatic
    fun getPlate(withProvince: Boolean): String? = null
}
