/*
 * Ties an Orbit container's state and side-effect streams to a lifecycle owner. Collection runs
 * only while the owner is RESUMED and restarts on each resume. Each non-null callback gets its own
 * child coroutine, so both streams collect in parallel.
 */
package com.talteno.phone.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost

fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.observeOnResume(
    lifecycleOwner: LifecycleOwner,
    onState: (suspend (STATE) -> Unit)? = null,
    onSideEffect: (suspend (SIDE_EFFECT) -> Unit)? = null
) {
    lifecycleOwner.lifecycleScope.launch {
        // Each resume restarts this block, so onState receives the current state again after a
        // pause.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Collect state in its own coroutine if provided
            if (onState != null) {
                launch {
                    container.stateFlow.collect { state -> onState(state) }
                }
            }

            // Collect side effects in parallel coroutine if provided
            if (onSideEffect != null) {
                launch {
                    container.sideEffectFlow.collect { sideEffect -> onSideEffect(sideEffect) }
                }
            }
        }
    }
}
