package com.baidu.navisdk.pronavi.logic.uistate

/**
 * Keeps the listeners of the guidance page's UI state.
 */
class UiStateManager {

    private val listeners = ArrayList<Any>()

    fun addUiStateListener(listener: Any) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeUiStateListener(listener: Any) {
        listeners.remove(listener)
    }
}
