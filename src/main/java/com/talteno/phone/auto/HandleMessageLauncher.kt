package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.base.launchScope
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class HandleMessageLauncher(private val model: AutoNaviViewModel) {
    suspend operator fun invoke(ktx: SimpleSyntax<BleSportsFragmentState, UiEvent>) {
        // the block is the first argument; the second one keeps its default
        model.launchScope({
            // The state changes only when launchScope runs this block, not directly in invoke.
            ktx.reduce {
                state.copy(
                    eventType = 9,
                    sportsTime = System.currentTimeMillis(),
                    naviStatus = 0
                )
            }
        })
    }
}
