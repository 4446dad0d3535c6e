/*
 * Maps a device name to a BluetoothClient profile through ordered prefix checks, where the first
 * match wins.
 */
package com.talteno.base.bluetooth.bt

import city.CityProfile
import cityair.CityAirProfile
import com.talteno.base.bluetooth.api.BluetoothClient
import com.talteno.base.utils.AppGlobals
import app.devicetype.DeviceType
import generic.GenericProfile
import standard.StandardProfile
import profile.ProfileSupport
import app.bluetooth.uuid.SppUuidConfig
import app.bluetooth.uuid2.BleServiceUuids

object ProfileFactory {
    fun createProfile(deviceName: String): BluetoothClient {
        return when {
            // The City_Air prefix must come before the City prefix, and both before the bare
            // four-letter prefix; otherwise the shorter prefix would claim these names first.
            deviceName.startsWith("LAWK City_Air") -> CityAirProfile()
            deviceName.startsWith("LAWK City") -> CityProfile()
            // The trailing space is part of the prefix, so a name that continues without a space
            // falls through to StandardProfile.
            deviceName.startsWith("LAWK S1 ") -> BleServiceUuids()
            deviceName.startsWith("LAWK") -> StandardProfile()
            // These checks ignore case, while the four-letter-prefix checks above are
            // case-sensitive.
            deviceName.startsWith("Metalens Chat", ignoreCase = true) -> CityProfile()
            deviceName.startsWith("Meta lens", ignoreCase = true) -> CityProfile()
            deviceName.startsWith("Meo Gennie Glasses") -> CityProfile()
            deviceName.startsWith(DeviceType.BrandSound.value,ignoreCase = true) -> SppUuidConfig()
            // Generic mode is consulted only when no prefix matched; if it is off, StandardProfile
            // is the fallback.
            ProfileSupport.isGenericMode(AppGlobals.getApplication())->{
                GenericProfile()
            }
            else -> {
                StandardProfile()
            }
        }
    }
}
