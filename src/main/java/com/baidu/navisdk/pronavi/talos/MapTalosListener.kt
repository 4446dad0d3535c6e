/*
 * Forwards lifecycle calls to a TalosHelper built with the optional callback: resume, pause, and a
 * clearAll that RGTalosEventCenter calls when it is destroyed.
 */
package com.baidu.navisdk.pronavi.talos

import com.baidu.navisdk.module.talos.TalosHelper
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.talos.playground.container.BMTalosRootContainer

class MapTalosListener(context: RGUiContext, private val callback: TalosCallback?) : BMTalosRootContainer.OnEventListener {


    private val delegate = TalosHelper().apply {
        setCallback(callback)

    }

    /**
     * Reached from RGTalosEventCenter.onDestroy while this instance is the entry stored under the
     * map key.
     */
    fun clearAll(){
        delegate.clearAll()
    }

    fun onResume(){
        delegate.onResume()
    }

    fun onPause(){
        delegate.onPause()
    }
}
