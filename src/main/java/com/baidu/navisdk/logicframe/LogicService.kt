/*
 * Base class for a logic service that holds a FuncCenter of LogicFunc instances looked up by tag.
 * It has the same extended lifecycle as LogicFunc: pre, main and post "really start" hooks gated
 * on isStart, plus an early-stop hook that fires once per start cycle. Its Lifecycle-annotated
 * methods are final, so subclasses change behaviour only through the on* callbacks and the hook
 * methods. start() clears the early-stop flag, and stop() runs the early-stop hook before
 * super.stop() when nothing triggered it earlier.
 */
package com.baidu.navisdk.logicframe

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.baidu.navisdk.framework.func.Func
import com.baidu.navisdk.util.common.LogModule

abstract class LogicService<C : LogicContext> : Func<C> {

    constructor(context: C) : super(context)

    /**
     * As an internal var, it can be replaced by code in the same module, and getFunc always reads
     * the current instance.
     */
    internal var funcCenter: FuncCenter<C> = FuncCenter<C>()

    /**
     * True from the moment onEarlyStop completes until the next start().
     */
    @Volatile private var earlyStopped: Boolean = false

    /**
     * Looks up the func registered under [tag], or null if there is none.
     */
    fun <T : LogicFunc<C>> getFunc(tag : String) : T? {
        // This is an unchecked cast: T erases to LogicFunc, so a func of a different LogicFunc
        // subtype passes here and fails with ClassCastException only where the caller uses it as
        // T.
        return funcCenter.getFunc(tag) as T?
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onPause() {
    }

    override fun onResume() {
    }

    override fun onStart() {
    }

    override fun onStop() {
    }

    /**
     * These hooks default to no-ops and are invoked while lock is held.
     */
    protected open fun onReallyStart() {
    }

    protected open fun onPreReallyStart() {
    }

    protected open fun onPostReallyStart() {
    }

    protected open fun onEarlyStop(isFromSwitchToOtherPage: Boolean) {
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    final override fun create() {
        super.create()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    final override fun start() {
        super.start()
        // The flag is cleared after super.start(), so onEarlyStop can fire again in the new cycle.
        earlyStopped = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    final override fun resume() {
        super.resume()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    final override fun pause() {
        super.pause()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    final override fun stop() {
        // If earlyStopFunc was not already called this cycle, the hook fires with false here, so
        // onEarlyStop always completes before super.stop() runs.
        if (!earlyStopped) {
            earlyStopFunc(false)
        }
        super.stop()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    final override fun destroy() {
        super.destroy()
    }

    /**
     * Double-checked locking on the volatile flag means two threads racing here run onEarlyStop
     * once. The flag is set only after the hook returns, so an exception leaves it false and a
     * later call retries.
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
     * Runs onReallyStart on every call while isStart holds, reading it again under lock; when
     * isStart is false this is a no-op.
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
     * The pre and post variants share this guard, and their order relative to onReallyStart is
     * left to callers.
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
}
