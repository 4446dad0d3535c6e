package com.talteno.phone.auto

import app.model.SportType
import com.talteno.phone.ui.UiEvent
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce

class SportsTypeUpdate(private val model:AutoNaviViewModel,private val sportsParams:Any?) {

    suspend operator fun invoke(syntax: SimpleSyntax< AutoNaviState, UiEvent>) {
        val typeRide = (SportType.RIDE).toString()
        // Throws if the params are not a map or sportsType is missing; the value is uppercased
        // before comparing with SportType.RIDE.
        val sportsType= ((sportsParams as Map<*, *>).get("sportsType") as String).uppercase()
        // 1 for any sport other than riding, 0 for riding
        model.mode = if (typeRide != sportsType) 1 else 0
        // mode is set before this reduce runs.
        syntax.reduce{state.copy(eventType = 1, mode = model.mode)}
    }
}
