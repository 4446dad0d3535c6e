/*
 * Shortcut extensions that pass the receiver string to LawkLogger at debug, warn or error level.
 */
@file:JvmName("StringLogKt")

package com.talteno.base.utils

fun String.logDebug() {
    LawkLogger.logDebug(this)
}

fun String.logWarn() {
    LawkLogger.logWarn(this)
}

fun String.logError() {
    LawkLogger.logError(this)
}
