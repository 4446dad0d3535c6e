/*
 * Case-sensitive device-name test; the constant picks equality, substring, prefix or suffix
 * comparison against value.
 */
package com.talteno.base.bluetooth.bt

enum class NameMatchMode {
    EQUALS, CONTAINS, STARTWITH, ENDWITH;
    /**
     * Enum constants are single instances, so setting value on one changes it for every user of
     * that constant.
     */
    var value: String? = null
    fun matches(deviceName: String): Boolean {
        // A null value matches every name.
        if (value == null) return true
        return if (this == CONTAINS) {
            deviceName.contains((value)!!)
        } else if (this == EQUALS) {
            deviceName == value
        } else if (this == STARTWITH) {
            deviceName.startsWith((value)!!)
        } else if (this == ENDWITH) {
            deviceName.endsWith((value)!!)
        } else false
    }
}
