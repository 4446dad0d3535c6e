package com.talteno.phone.auto

import app.ui.state.BleSportsFragmentState
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class NaviInfoSyncUpdate(
    private val syntax:SimpleSyntax<BleSportsFragmentState,
            UiEvent>, private val naviSpeed: Float?,
    private val naviRemainTime: String?,
    private val naviRemainDistance: String?
) {
    /**
     * A null argument keeps the current value, so a partial sync changes only the fields it has.
     * For example, a null speed with time "5" changes only the time.
     */
    suspend operator fun invoke() =syntax.reduce {  state.copy(
        updateType = 19,
        naviSpeedValue = naviSpeed ?: state.naviSpeedValue,
        naviRemainTimeValue = naviRemainTime ?: state.naviRemainTimeValue,
        naviRemainDistanceValue = naviRemainDistance ?: state.naviRemainDistanceValue
    )
    }
}
