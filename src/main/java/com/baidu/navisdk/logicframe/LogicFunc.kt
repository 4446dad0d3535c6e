/*
 * Base class for a logic unit that adds extra lifecycle stages on top of Func: pre, main and post
 * "really start" hooks that run only while isStart is true, and an early-stop hook that runs at
 * most once per start cycle. The annotated methods pass lifecycle events to Func, with start
 * clearing the early-stop flag and stop firing the early-stop hook first if nothing triggered it
 * earlier. The earlyStopped flag is volatile and is checked again under Func's lock, so concurrent
 * callers invoke onEarlyStop only once.
 */
package com.baidu.navisdk.logicframe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.baidu.navisdk.framework.func.Func
import com.baidu.navisdk.util.common.LogModule

abstract class LogicFunc<C : LogicContext>(context: C) : Func<C>(context) {
    /**
     * True once onEarlyStop has completed in the current start cycle; start() resets it, so a
     * stop-start-stop sequence runs the hook twice.
     */
    @Volatile private var earlyStopped: Boolean = false

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    override fun create() {
        super.create()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    override fun start() {
        super.start()
        // The flag is reset after super.start() so that the next stop, or an explicit
        // earlyStopFunc, can run onEarlyStop again.
        earlyStopped = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun resume() {
        super.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun pause() {
        super.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    override fun stop() {
        // The early-stop hook runs before the regular stop even when no caller triggered it, with
        // false passed for isFromSwitchToOtherPage.
        if (!earlyStopped) {
            earlyStopFunc(false)
        }
        super.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    override fun destroy() {
        super.destroy()
    }

    /**
     * These callbacks are empty here; subclasses override only the ones they need.
     */
    override fun onCreate() {  }

    override fun onDestroy() {  }

    override fun onPause() {  }

    override fun onResume() {  }

    override fun onStart() {  }

    override fun onStop() {  }

    /**
     * The unlocked read skips the lock when the unit has already stopped early, and the second
     * read under lock keeps two racing threads from both running onEarlyStop. The flag is set only
     * after the hook returns, so if onEarlyStop throws, the flag stays false and a later call
     * retries.
     */
    fun earlyStopFunc(isFromSwitchToOtherPage: Boolean) {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.debug(tag, tag + "::Lifecycle: earlyStopFunc --> isEarlyStop = " + earlyStopped)
        }
        if (!earlyStopped) {
            synchronized(lock) {
                if (!earlyStopped) {
                    if (LogModule.COMMON.isInfoEnabled()) {
                        traceStart("onEarlyStop")
                    }
                    onEarlyStop(isFromSwitchToOtherPage)
                    earlyStopped = true
                    if (LogModule.COMMON.isInfoEnabled()) {
                        traceEnd("onEarlyStop")
                    }
                }
            }
        }
    }
    /**
     * Runs onReallyStart on every call while isStart holds; unlike early stop there is no
     * once-only flag, so callers decide how often it fires.
     */
    fun reallyStartFunc() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.debug(tag, tag + "::Lifecycle: reallyStartFunc --> isStart = " + isStart)
        }
        if (isStart) {
            synchronized(lock) {
                if (isStart) {
                    if (LogModule.COMMON.isInfoEnabled()) {
                        traceStart("onReallyStart")
                    }
                    onReallyStart()
                    if (LogModule.COMMON.isInfoEnabled()) {
                        traceEnd("onReallyStart")
                    }
                }
            }
        }
    }

    /**
     * It uses the same guard as reallyStartFunc, and nothing here enforces the order of the pre,
     * main and post hooks.
     */
    fun preReallyStartFunc() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.debug(tag, tag + "::Lifecycle: preReallyStartFunc --> isStart = " + isStart)
        }
        if (isStart) {
            synchronized(lock) {
                if (isStart) {
                    if (LogModule.COMMON.isInfoEnabled()) {
                        traceStart("onPreReallyStart")
                    }
                    onPreReallyStart()
                    if (LogModule.COMMON.isInfoEnabled()) {
                        traceEnd("onPreReallyStart")
                    }
                }
            }
        }
    }

    fun postReallyStartFunc() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.debug(tag, tag + "::Lifecycle: postReallyStartFunc --> isStart = " + isStart)
        }
        if (isStart) {
            synchronized(lock) {
                if (isStart) {
                    if (LogModule.COMMON.isInfoEnabled()) {
                        traceStart("onPostReallyStart")
                    }
                    onPostReallyStart()
                    if (LogModule.COMMON.isInfoEnabled()) {
                        traceEnd("onPostReallyStart")
                    }
                }
            }
        }
    }


    /**
     * These default hooks do nothing, and each one is invoked while lock is held.
     */
    protected open fun onReallyStart() {
    }

    protected open fun onPreReallyStart() {
    }

    protected open fun onPostReallyStart() {
    }

    protected open fun onEarlyStop(isFromSwitchToOtherPage: Boolean) {
    }
}
