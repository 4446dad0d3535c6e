package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class HandleMessageLauncher(private val model: AutoNaviViewModel) {
    suspend operator fun invoke(syntax: SimpleSyntax<AutoNaviState, UiEvent>) {
        // the block is the first argument; the second one keeps its default
        model.launchScope({
            // The state changes only when launchScope runs this block, not directly in invoke.
            syntax.reduce {
                state.copy(
                    eventType = 9,
                    startTime = System.currentTimeMillis(),
                    naviStatus = 0
                )
            }
        })
    }
}
