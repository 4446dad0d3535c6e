// Stand-in for Orbit MVI's orbit-viewmodel (org.orbitmvi.orbit.viewmodel): container() and observe(), handing on to orbit-core 11's container, state flow and side-effect flow.
package org.orbitmvi.orbit.viewmodel

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.container as scopeContainer

/**
 * A container living in this ViewModel's [viewModelScope], so its intents are cancelled when the
 * ViewModel is cleared.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ViewModel.container(
    initialState: STATE
): Container<STATE, SIDE_EFFECT> = viewModelScope.scopeContainer(initialState)

/**
 * Collects the container's state and side effects while [lifecycleOwner] is at least STARTED;
 * collection stops below that and starts again (with the current state) on the next start.
 */
fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.observe(
    lifecycleOwner: LifecycleOwner,
    state: (suspend (state: STATE) -> Unit)? = null,
    sideEffect: (suspend (sideEffect: SIDE_EFFECT) -> Unit)? = null
) {
    lifecycleOwner.lifecycleScope.launch {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            state?.let { onState -> launch { container.refCountStateFlow.collect { onState(it) } } }
            sideEffect?.let { onSideEffect ->
                launch { container.refCountSideEffectFlow.collect { onSideEffect(it) } }
            }
        }
    }
}
