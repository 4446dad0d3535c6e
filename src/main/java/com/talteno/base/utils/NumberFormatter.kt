/*
 * Converts numeric strings and values into display text. Several methods return "--" for null or
 * unparsable input, while formatDecimal and formatDistance fall back to "0". Every DecimalFormat
 * here uses English symbols, so the decimal separator is always '.' whatever the device locale.
 * Height and weight switch between metric and imperial through UnitPreference and ImperialUnits.
 */
package com.talteno.base.utils

import android.text.TextUtils
import com.talteno.base.com.lawk.base.utils.ImperialUnits
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object NumberFormatter {

    /**
     * 通用：任意 BigDecimal 精度格式化（默认保留最多两位小数）
     */
    fun formatDecimal(bdc: BigDecimal, pattern: String = "0.##"): String {
        // An empty pattern falls back to the default; an invalid pattern makes DecimalFormat
        // throw, which yields "0".
        val safePattern = if (TextUtils.isEmpty(pattern)) "0.##" else pattern
        return try {
            val df = DecimalFormat(safePattern, DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            df.format(bdc)
        } catch (e: Exception) {
            "0"
        }
    }

    /**
     * 整数
     */
    fun formatInteger(value: String?): String {
        if (value == null) return "--"
        return try {
            val bigDecimal = BigDecimal(value)
            // The "0" pattern rounds half-even: "2.5" gives "2" and "3.5" gives "4"; non-numeric
            // text such as "abc" gives "--".
            val df = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            df.format(bigDecimal)
        } catch (e: Exception) {
            "--"
        }
    }


    /**
     * 保留两位小数，不足两位不补零
     */
    fun formatTwoDecimals(value: String?): String {
        if (value == null) return "--"
        return try {
            val bigDecimal = BigDecimal(value)
            // For example "3.456" becomes "3.46" and "3.10" becomes "3.1".
            val df = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            df.format(bigDecimal)
        } catch (e: Exception) {
            e.printStackTrace()
            "--"
        }
        }

    /**
     * 距离（公里，保留两位小数）
     */
    fun formatDistance(kilometersStr: String, decimals: Int = 2): String {
        // Unparsable text is treated as 0.0, so "abc" prints "0" rather than "--".
        val value = kilometersStr.toDoubleOrNull() ?: 0.0
        val df = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
        return df.format(value)
    }

    /**
     * 距离（米转公里，保留两位小数）
     */
    fun formatMetersToKm(value: String?): String {
        if (value == null) return "--"
        return try {
            // Dividing by 1000 always ends, so no scale is needed: "1234" becomes 1.234, printed
            // as "1.23".
            val bigDecimal = BigDecimal(value).divide(BigDecimal(1000))
            val df = DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            df.format(bigDecimal)
        } catch (e: Exception) {
            e.printStackTrace()
            "--"
        }
    }

    /**
     * 范围（最小-最大）
     */
    fun formatRange(min: Int?, max: Int?): String {
        // Both bounds must be positive, else "--"; min=3, max=10 gives "3-10", and the order of
        // the bounds is not checked.
        return if (min == null || max == null || min <= 0 || max <= 0) {
            "--"
        } else {
            try {
                String.format("%s-%s", min, max)
            } catch (e: Exception) {
                "--"
            }
        }
    }


    /**
     * 身高（公制 cm / 英制 ft&in）
     */
    fun formatHeight(cm: Int): String {
        return if (UnitPreference.isMetric()) {
            "${cm}cm"
        } else {
            // If toInches yields a whole number such as 70, this prints "5ft 10in".
            val inches = ImperialUnits.toInches(cm)
            val feet = inches / 12
            val remainInches = inches % 12
            "${feet}ft ${remainInches}in"
        }
    }


    /**
     * 四舍五入（保留整数）
     */
    fun formatRounded(value: String?): String {
        if (value == null) return "--"
        return try {
            // Rounds to zero decimals with HALF_UP before formatting, so "2.5" gives "3" and
            // "-2.5" gives "-3".
            val bigDecimal = BigDecimal(value).divide(BigDecimal(1), 0, RoundingMode.HALF_UP)
            val df = DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH))
            df.format(bigDecimal)
        } catch (e: Exception) {
            "--"
        }
    }

    /**
     * 有值就返回，没有就返回 "--"
     */
    fun orDash(value: String?): String {
        return value ?: "--"
    }


    /**
     * 体重（公制 kg / 英制 lbs）
     */

    fun formatWeight(
        value: Double
    ): String {

        // Math.rint rounds halves to even: 70.5 shows "70kg" and 71.5 shows "72kg".
        return if (UnitPreference.isMetric()) {
            "${Math.rint(value).toInt()}kg"
        } else {
            "${ImperialUnits.toPounds(value)}lbs"
        }
    }

}
