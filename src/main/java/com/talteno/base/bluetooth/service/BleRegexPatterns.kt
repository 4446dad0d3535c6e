/*
 * Holds two precompiled patterns for strings with fixed digit prefixes.
 */
package com.talteno.base.bluetooth.service

object BleRegexPatterns {
    val aacPattern = Regex("aac\\d{1,12}600d.*")
    val pattern0201 = Regex("0201\\d{2}0110.*")
}
