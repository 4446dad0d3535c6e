/*
 * Side effects that GlassMainViewModel posts through its Orbit container: a toast text, or a
 * result code whose companion defines an unset marker (-1) and a maximum (100).
 */
package com.talteno.phone.ui.glass.viewmodel

sealed class GlassMainSideEffect {

    data class Toast(val text: String) : GlassMainSideEffect()

    data class Result(val code: Int) : GlassMainSideEffect() {

        companion object {

            const val CODE_UNSET = -1

            const val CODE_MAX = 100
        }
    }
}
