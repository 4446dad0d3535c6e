package com.baidu.navisdk.pronavi.logic.uistate

import android.os.Bundle
import com.baidu.navisdk.pronavi.logic.i.IRGFsmInterceptor

/**
 * Keeps the listeners of the guidance page's UI state and the interceptors of its state changes.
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

    private val interceptors = ArrayList<IRGFsmInterceptor>()

    fun setInterceptor(interceptor: IRGFsmInterceptor) {
        if (!interceptors.contains(interceptor)) {
            interceptors.add(interceptor)
        }
    }

    fun removeInterceptor(interceptor: IRGFsmInterceptor) {
        interceptors.remove(interceptor)
    }

    /** Whether an interceptor keeps the state machine from entering destState. */
    fun interceptFsmState(srcEvent: String?, enterParams: Bundle?, destState: String?): Boolean {
        return interceptors.any { it.interceptFsmState(srcEvent, enterParams, destState) }
    }
}
