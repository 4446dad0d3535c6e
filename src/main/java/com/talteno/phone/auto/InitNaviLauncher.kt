package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.base.launchScope
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class InitNaviLauncher(private val model: AutoNaviViewModel, private val naviStatus: Int) {
    suspend operator fun invoke(ktx: SimpleSyntax<BleSportsFragmentState, UiEvent>) {
        // the block is the first argument; the second one keeps its default
        model.launchScope({
            ktx.reduce {
                // naviStatus is fixed at construction, so every invoke writes that same value with
                // eventType 16; other fields stay unchanged.
                state.copy(
                    eventType = 16,
                    naviStatus = naviStatus
                )
            }
        })
    }
}
