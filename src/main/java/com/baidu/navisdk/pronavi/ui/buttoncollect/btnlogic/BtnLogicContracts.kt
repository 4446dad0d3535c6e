package com.baidu.navisdk.pronavi.ui.buttoncollect.btnlogic

import android.view.View
import com.baidu.navisdk.pronavi.ui.base.RGUiContext

/**
 * What a button's logic answers: its state (disabled, hidden, loading; reset) and its click and
 * visibility.
 */
interface BtnLogicContracts {

    interface BtnLogicListener {
        fun isDisabled(): Boolean

        fun isHidden(): Boolean

        fun isLoading(): Boolean

        fun reset()
    }

    interface BtnLogicState {
        /** Handles a click on the button; whether it was handled. */
        fun onClickAction(uiContext: RGUiContext, view: View, anyParam: Any?): Boolean

        /** Whether the button shows. */
        fun onVisible(uiContext: RGUiContext?): Boolean
    }
}
