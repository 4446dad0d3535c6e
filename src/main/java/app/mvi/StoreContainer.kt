/*
 * Groups an Orbit store's settings, side-effect poster, reducer and subscriber counter.
 * currentState calls getState on each read, so it never holds a stale snapshot.
 */
package app.mvi

import org.orbitmvi.orbit.RealSettings
import org.orbitmvi.orbit.annotation.OrbitDsl
import org.orbitmvi.orbit.internal.repeatonsubscription.SubscribedCounter

@OrbitDsl
class StoreContainer<S, SE>(
    val settings: RealSettings,
    val postSideEffect: suspend (sideEffect: SE) -> Unit,
    private val getState: () -> S,
    val reduce: suspend ((S.() -> S)) -> Unit,
    val subscribedCounter: SubscribedCounter
) {
    val currentState: S get() = getState()
}
