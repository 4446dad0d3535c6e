// Stand-in for the navigation SDK's init module: whether the engine is initialised; listeners that asked before hear initSuccess once it is set.
package com.baidu.navisdk.module.init

import com.baidu.navisdk.framework.interfaces.BNInitListener

object InitModule {
    private val pending = ArrayList<BNInitListener>()

    @JvmStatic
    var isInitialized: Boolean = false
        set(value) {
            val waiting = synchronized(pending) {
                field = value
                if (!value) return
                ArrayList(pending).also { pending.clear() }
            }
            waiting.forEach { it.initSuccess(true) }
        }

    internal fun whenInitialized(listener: BNInitListener) {
        synchronized(pending) {
            if (!isInitialized) {
                pending.add(listener)
                return
            }
        }
        listener.initSuccess(true)
    }
}
