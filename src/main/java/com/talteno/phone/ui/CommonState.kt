/*
 * Data class holding one integer status that defaults to 0.
 */
package com.talteno.phone.ui

data class CommonState(
    val status: Int = 0
)
