package com.talteno.phone.ui.blesports

import kotlinx.coroutines.CoroutineScope

/**
 * Placeholder coroutine whose body does nothing.
 */
private class PlaceholderCoroutine : suspend (CoroutineScope) -> Unit {
    /**
     * Returns at once and does nothing with the scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
    }
}
