package com.talteno.phone.alive

import android.os.Build

/**
 * Tells which family of phone ROM the app runs on, by the maker the system reports, so the
 * keep-alive settings screen shows the steps of that ROM's own background-run settings:
 * type A "allow background activity" (OPPO, realme, OnePlus), type B the app launch manager
 * (Huawei, Honor), type C battery optimisation (Xiaomi, Redmi, POCO), type D "high background
 * power use" (vivo, iQOO). Any other maker gets the default steps.
 */
object RomCompatibility {

    private val typeA = setOf("oppo", "realme", "oneplus")
    private val typeB = setOf("huawei", "honor")
    private val typeC = setOf("xiaomi", "redmi", "poco")
    private val typeD = setOf("vivo", "iqoo")

    fun isTypeA(): Boolean = isMaker(typeA)

    fun isTypeB(): Boolean = isMaker(typeB)

    fun isTypeC(): Boolean = isMaker(typeC)

    fun isTypeD(): Boolean = isMaker(typeD)

    /** The manufacturer or, failing it, the brand names one of the makers (case ignored). */
    private fun isMaker(makers: Set<String>): Boolean {
        return Build.MANUFACTURER.orEmpty().lowercase() in makers ||
            Build.BRAND.orEmpty().lowercase() in makers
    }
}
