// Stand-in for Orbit MVI's older simple syntax (org.orbitmvi.orbit.syntax.simple): the names the code imports, handing on to orbit-core 11's ContainerHost.intent and Syntax.
package org.orbitmvi.orbit.syntax.simple

import kotlinx.coroutines.Job
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.annotation.OrbitDsl
import org.orbitmvi.orbit.syntax.IntentContext
import org.orbitmvi.orbit.syntax.Syntax

/** The receiver of an intent block: orbit-core's [Syntax] (state, reduce, postSideEffect). */
typealias SimpleSyntax<S, SE> = Syntax<S, SE>

/** The receiver of a reduce block: orbit-core's [IntentContext] (state). */
typealias SimpleContext<S> = IntentContext<S>

/**
 * Runs [transformer] as an intent on this host's container. orbit-core's member of the same name
 * does the work (a host's own `intent { }` calls reach that member directly).
 */
@OrbitDsl
fun <S : Any, SE : Any> ContainerHost<S, SE>.intent(
    transformer: suspend SimpleSyntax<S, SE>.() -> Unit
): Job = intent(registerIdling = true, transformer = transformer)

/** Replaces the state with the result of [reducer] applied to the current state (orbit-core's Syntax.reduce). */
@OrbitDsl
suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.reduce(reducer: SimpleContext<S>.() -> S): Unit =
    reduce(reducer)

/** Sends [sideEffect] to the container's side-effect flow (orbit-core's Syntax.postSideEffect). */
@OrbitDsl
suspend fun <S : Any, SE : Any> SimpleSyntax<S, SE>.postSideEffect(sideEffect: SE): Unit =
    postSideEffect(sideEffect)
