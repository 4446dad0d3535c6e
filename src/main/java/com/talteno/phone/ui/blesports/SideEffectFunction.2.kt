/*
 * Lets the fragment's handleSideEffect be passed as a suspend function, and each UiEvent goes
 * straight to it.
 */
package com.talteno.phone.ui.blesports

import com.talteno.phone.ui.UiEvent

/**
 * 将 handleSideEffect 适配为挂起函数类型。
 */
internal class SideEffectFunction(
    private val fragment: BleSportsFragment
) : suspend (UiEvent) -> Unit {
    override suspend fun invoke(event: UiEvent) {
        fragment.handleSideEffect(event)
    }
}
