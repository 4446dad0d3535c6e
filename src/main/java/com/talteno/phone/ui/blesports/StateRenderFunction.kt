/*
 * Lets the fragment's render be passed as a suspend function, and each BleSportsFragmentState is
 * forwarded to it unchanged.
 */
package com.talteno.phone.ui.blesports

import app.ui.state.BleSportsFragmentState

/**
 * 将 render 适配为挂起函数类型。
 */
internal class StateRenderFunction(
    private val fragment: BleSportsFragment
) : suspend (BleSportsFragmentState) -> Unit {
    override suspend fun invoke(state: BleSportsFragmentState) {
        fragment.render(state)
    }
}
