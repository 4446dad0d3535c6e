package com.baidu.navisdk.pronavi.statemachine

import com.baidu.navisdk.pronavi.base.BaseContext
import com.baidu.navisdk.pronavi.ui.base.BaseUiFrame
import com.baidu.navisdk.uiframe.state.UiStateFrame

/**
 * The state frame is typed to a BaseUiFrame sharing the same context type C.
 */
abstract class ProNaviBaseState<C : BaseContext?>(
    uiFrame: BaseUiFrame<C>
) : UiStateFrame<C, BaseUiFrame<C>?>(uiFrame) {
}
