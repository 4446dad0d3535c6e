/*
 * Keeps one EventHandler per integer type, added by registerHandler. getHandler returns null for
 * types never registered.
 */
package app.event

import android.util.SparseArray
import k4.EventHandler

/**
 * @ClassName: HandlerRegistry
 */
object HandlerRegistry {
    private val handlers = SparseArray<EventHandler>()

    fun getHandler(type: Int): EventHandler? {
        return handlers[type]
    }

    fun registerHandler(handler: EventHandler) {
        handlers.append(handler.type, handler)
    }

}
