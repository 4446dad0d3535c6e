package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class InitNaviLauncher(private val model: AutoNaviViewModel, private val naviStatus: Int) {
    suspend operator fun invoke(syntax: SimpleSyntax<AutoNaviState, UiEvent>) {
        // the block is the first argument; the second one keeps its default
        model.launchScope({
            syntax.reduce {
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
