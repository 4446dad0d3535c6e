package com.talteno.base.com.lawk.base.utils

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Metric to imperial conversions for display. Text inputs that are not numbers give "--".
 */
object ImperialUnits {

    private const val MILES_PER_KM = 0.621371192
    private const val FEET_PER_METER = 3.280839895
    private const val INCHES_PER_CM = 1 / 2.54
    private const val POUNDS_PER_KG = 2.20462262

    /** Centimetres to whole inches (180 gives 71). */
    @JvmStatic
    fun toInches(cm: Int): Int = Math.round(cm * INCHES_PER_CM).toInt()

    /** Kilograms to whole pounds (70.0 gives 154). */
    @JvmStatic
    fun toPounds(kg: Double): Int = Math.round(kg * POUNDS_PER_KG).toInt()

    /** Kilometres (as text) to miles with the given decimals. */
    @JvmStatic
    fun kmToMiles(km: String, scale: Int): String = convert(km, MILES_PER_KM, scale)

    /** Metres (as text) to miles with the given decimals. */
    @JvmStatic
    fun formatMiles(meters: String?, scale: Int): String = convert(meters, MILES_PER_KM / 1000, scale)

    /** km/h (as text) to mph with the given decimals. */
    @JvmStatic
    fun formatMph(kmh: String?, scale: Int): String = convert(kmh, MILES_PER_KM, scale)

    /** km/h (as text) to mph with the given decimals. */
    @JvmStatic
    fun convertSpeed(kmh: String, scale: Int): String = convert(kmh, MILES_PER_KM, scale)

    /** Metres (as text) to feet with the given decimals. */
    @JvmStatic
    fun convertAltitude(meters: String, scale: Int): String = convert(meters, FEET_PER_METER, scale)

    /** A pace in seconds per kilometre to whole seconds per mile. */
    @JvmStatic
    fun convertInt(secondsPerKm: Int): Int = Math.round(secondsPerKm / MILES_PER_KM).toInt()

    private fun convert(value: String?, factor: Double, scale: Int): String {
        return try {
            BigDecimal(value!!.trim()).multiply(BigDecimal(factor))
                .setScale(scale, RoundingMode.HALF_UP).toPlainString()
        } catch (e: Exception) {
            "--"
        }
    }
}
