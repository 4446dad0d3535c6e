/*
 * A UiStateFrame bound to a BNStoreUiContext, adding no members of its own.
 */
package com.baidu.navisdk.pageframe.ui

import android.view.View
import com.baidu.navisdk.uiframe.state.UiStateFrame

open class BNStoreUiFrame<C : BNStoreUiContext>(
    name: String,
    context: C,
    rootView: View?
) : UiStateFrame<C>(name, context, rootView) {
}
