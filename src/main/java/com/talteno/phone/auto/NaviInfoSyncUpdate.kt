/*
 * Sets the state to event type 19 and merges in the navigation speed, remaining time and remaining
 * distance.
 */
package com.talteno.phone.auto

import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class NaviInfoSyncUpdate(
    private val syntax:SimpleSyntax<AutoNaviState,
            UiEvent>, private val naviSpeed: Float?,
    private val naviRemainTime: String?,
    private val naviRemainDistance: String?
) {
    /**
     * Each null argument keeps the current state value, so passing only naviSpeed = 12f updates
     * the speed and leaves the time and distance as they were.
     */
    suspend operator fun invoke() =syntax.reduce {  state.copy(
        eventType = 19,
        naviSpeed = naviSpeed ?: state.naviSpeed,
        naviRemainTime = naviRemainTime ?: state.naviRemainTime,
        naviRemainDistance = naviRemainDistance ?: state.naviRemainDistance
    )
    }
}
