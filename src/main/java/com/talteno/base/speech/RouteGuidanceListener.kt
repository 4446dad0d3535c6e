package com.talteno.base.speech

/**
 * Hears the texts of a spoken session: a final text result, and each update of the session's text.
 */
interface RouteGuidanceListener {
    fun onTextResult(text: String, map: Map<String, Any>?)

    fun onSessionUpdate(text: String, map: Map<String, Any>?)
}
