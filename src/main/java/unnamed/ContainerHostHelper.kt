/*
 * Ties collection of an Orbit container's state and side effects to a lifecycle owner, so
 * callbacks run only while the owner is at least CREATED.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.ContainerHost

fun <STATE : Any, SIDE_EFFECT : Any> ContainerHost<STATE, SIDE_EFFECT>.observeCreated(lifecycleOwner: LifecycleOwner, onState:(suspend (STATE)->Unit)? = null ,onSideEffect:(suspend (SIDE_EFFECT)->Unit)? = null ){
    lifecycleOwner.lifecycleScope.launch {
        // Below CREATED the block's child coroutines are cancelled, and it reruns on re-entry, so
        // the StateFlow collector receives the current state again.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED){
            onState?.let {
                // Each flow gets its own child coroutine because collect suspends, so collecting
                // them one after the other would hold back the second.
                launch {
                    this@observeCreated.container.stateFlow.collect (onState)
                }
            }
            onSideEffect?.let {
                launch {
                    this@observeCreated.container.sideEffectFlow.collect(onSideEffect)
                }
            }
        }
    }
}
