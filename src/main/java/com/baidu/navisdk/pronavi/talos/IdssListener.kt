/*
 * Wraps a DynamicCardSelector that is handed the optional callback, and forwards resume and pause
 * so that click listening is added and removed with the host lifecycle.
 */
package com.baidu.navisdk.pronavi.talos

import com.baidu.navisdk.module.routeresultbase.view.template.selector.DynamicCardSelector
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.talos.playground.container.BMTalosRootContainer

class IdssListener(context: RGUiContext, private val callback: TalosCallback?) : BMTalosRootContainer.OnEventListener {
    /**
     * Built once per listener; the callback, which may be null, is passed in here and never set
     * again in this class.
     */
    private val delegate = DynamicCardSelector().apply {
        setCallback(callback)

    }

    fun onResume(){
        delegate.addClickListener()
    }

    fun onPause(){
        delegate.removeClickListener()
    }
}
