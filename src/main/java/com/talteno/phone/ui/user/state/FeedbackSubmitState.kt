package com.talteno.phone.ui.user.state

/**
 * The feedback submit page's state. The page's results all arrive as side effects, so it holds
 * only the submit's status (0 until a view model reduces it).
 */
data class FeedbackSubmitState(
    val status: Int = 0
)
