/*
 * Sealed set of one-off events: a toast text, an integer result code, or a dismiss-loading signal
 * carrying text.
 */
package com.talteno.phone.ui.glass.viewmodel

sealed class GlassMainEffect {

    data class Toast(val text: String) : GlassMainEffect()

    data class Result(val code: Int) : GlassMainEffect() {

        companion object
    }

    data class DismissLoading(val text: String) : GlassMainEffect()
}
