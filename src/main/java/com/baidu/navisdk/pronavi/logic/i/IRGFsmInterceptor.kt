package com.baidu.navisdk.pronavi.logic.i

import android.os.Bundle

/**
 * Intercepts a transition of the guidance state machine: true keeps the state machine from
 * entering destState.
 */
interface IRGFsmInterceptor {
    fun interceptFsmState(srcEvent: String?, enterParams: Bundle?, destState: String?): Boolean
}
