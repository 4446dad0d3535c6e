/*
 * Base state tied to one UI frame; uiContext asks that frame for its context on every access
 * instead of storing it.
 */
package com.baidu.navisdk.pronavi.statemachine

import com.baidu.navisdk.framework.statemachine.State
import com.baidu.navisdk.pronavi.base.BaseContext
import com.baidu.navisdk.pronavi.ui.base.BaseUiFrame

abstract class ProNaviBaseState<C : BaseContext>(
    val uiFrame: BaseUiFrame<C>
) : State() {

    /** The UI context of the state's frame. */
    protected val uiContext: C
        get() = uiFrame.getContext()
}
