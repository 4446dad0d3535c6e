package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class StartNaviUpdate(private val syntax:SimpleSyntax<BleSportsFragmentState, UiEvent>) {
    /**
     * The button text becomes the fixed label "STARTED" under update type 17.
     */
    suspend operator fun invoke() =syntax.reduce { state.copy(updateType = 17, bottomStartButtonText = "STARTED") }
}
