/*
 * Logic service base whose lifecycle callbacks each only write a debug line naming the callback
 * under tag, and only when F_BASE logging is enabled. Subclasses that override a callback must
 * call super to keep that logging.
 */
package com.baidu.navisdk.pageframe.logic

import com.baidu.navisdk.logicframe.LogicService
import com.baidu.navisdk.util.common.LogModule

abstract class BNLogicService<C : BNStoreLogicContext>(context: C) :
    LogicService<C>(context) {

    override fun onCreate() {
        if (LogModule.F_BASE.isEnabled()) {
            LogModule.F_BASE.debug(tag, "onCreate")
        }
    }

    override fun onStart() {
        if (LogModule.F_BASE.isEnabled()) {
            LogModule.F_BASE.debug(tag, "onStart")
        }
    }

    override fun onStop() {
        if (LogModule.F_BASE.isEnabled()) {
            LogModule.F_BASE.debug(tag, "onStop")
        }
    }

    override fun onResume() {
        if (LogModule.F_BASE.isEnabled()) {
            LogModule.F_BASE.debug(tag, "onResume")
        }
    }

    override fun onPause() {
        if (LogModule.F_BASE.isEnabled()) {
            LogModule.F_BASE.debug(tag, "onPause")
        }
    }

    override fun onDestroy() {
        if (LogModule.F_BASE.isEnabled()) {
            LogModule.F_BASE.debug(tag, "onDestroy")
        }
    }
}
