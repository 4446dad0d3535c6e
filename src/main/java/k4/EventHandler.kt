package k4

/**
 * A handler registered for one event type.
 */
interface EventHandler {
    val type: Int
}
