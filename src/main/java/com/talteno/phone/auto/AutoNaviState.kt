package com.talteno.phone.auto

/**
 * What the auto-navigation sports page shows, under the names of the sports page's state
 * (app.ui.state.AutoNaviState): the last event (its EventType numbers), the sport mode
 * (0 riding, 1 other), the sports status, the countdown text, the start time, the step count, the
 * route, the GPS accuracy, what the navigation reports (speed, remaining time and distance) and
 * the navigation's status.
 */
data class AutoNaviState(
    val eventType: Int = 0,
    val mode: Int = 0,
    val status: String = "UNKNOWN",
    val countDownStr: String = "",
    val startTime: Long = 0,
    val stepCount: Int = 0,
    val routeId: String? = "",
    val gpsAccuracy: Float = -1F,
    val naviSpeed: Float? = null,
    val naviRemainTime: String? = null,
    val naviRemainDistance: String? = null,
    val naviStatus: Int = 0
)
