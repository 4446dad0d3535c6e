package com.talteno.phone.ui.blesports

import com.talteno.phone.ui.CommonSideEffect

/**
 * 将 handleSideEffect 适配为挂起函数类型。
 */
internal class SideEffectFunction(
    private val fragment: BleSportsFragment
) : suspend (CommonSideEffect) -> Unit {
    /**
     * Passes each side effect straight to fragment.handleSideEffect.
     */
    override suspend fun invoke(event: CommonSideEffect) {
        fragment.handleSideEffect(event)
    }
}
