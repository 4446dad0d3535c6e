package app.mvi

import container.Container3
import marker.ContainerMarker
import org.orbitmvi.orbit.internal.repeatonsubscription.SubscribedCounter

@ContainerMarker
class StoreContainer<S, SE>(
    val settings: Container3.Settings,
    val postSideEffect: suspend (sideEffect: SE) -> Unit,
    private val getState: () -> S,
    val reduce: suspend ((S.() -> S)) -> Unit,
    val subscribedCounter: SubscribedCounter
) {
    /**
     * Calls getState on every read, so the value is never a snapshot taken when the container was
     * built.
     */
    val currentState: S get() = getState()
}
