package com.talteno.phone.ui.user.state

import com.talteno.phone.data.model.response.FeedbackConfig

/**
 * The feedback page's state: the feedback configuration the server answered with, null until it
 * has been loaded.
 */
data class FeedbackState(
    val config: FeedbackConfig? = null
)
