/*
 * Hosts a set of LogicService and LogicFunc children as observers of one Lifecycle, and layers a
 * deferred three-stage start (pre, really, post) on top of the normal start once the navigation
 * engine reports it is initialized. start() dispatches ON_START, then either submits
 * reallyStartRunnable, when InitModule is already initialized, or waits for initListener; both
 * paths re-check isStarted, isEarlyStop and an intercept hook before each stage. Every stage runs
 * its own hook and then fans out to services before funcs. An early stop, triggered by stop() or
 * by another page's SwitchToOtherPageBean, runs at most once per start, cancels the pending
 * runnable and is propagated the same way.
 */
package com.baidu.navisdk.logicframe

import androidx.lifecycle.Lifecycle
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.framework.func.Func
import com.baidu.navisdk.framework.interfaces.BNInitListener
import com.baidu.navisdk.framework.interfaces.EarlyStopListener
import com.baidu.navisdk.framework.interfaces.PostStartListener
import com.baidu.navisdk.framework.message.BNEventCenter
import com.baidu.navisdk.framework.message.bean.SwitchToOtherPageBean
import com.baidu.navisdk.module.init.InitModule
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

/**
 *
 * 逻辑框架Func
 *
 */
open class LogicFrame<C : LogicContext>(context: C) : Func<C>(context) {

    /*
            管理 LogicFunc
         */
    private val funcCenter: FuncCenter<C> = FuncCenter()

    /*
            管理 LogicService
         */
    private val serviceCenter: FuncCenter<C> = FuncCenter()

    /*
            Activity 是否进行了 stopFunc
         */
    @Volatile
    private var isEarlyStop = false

    /*
            提前停止监听集合
         */
    private val earlyStopListeners: ArrayList<EarlyStopListener> = ArrayList()

    /*
            真正启动监听集合
         */
    private val postStartListeners: ArrayList<PostStartListener> = ArrayList()

    /**
     * Receives the engine init callbacks registered by requestNavSoInit; initSuccess is the path
     * that drives the deferred start when the engine was not ready at start().
     */
    private val initListener: BNInitListener = object : BNInitListener {
        override fun initFailed(code: Int) {
            if (LogModule.COMMON.isDebugEnabled()) {
                LogModule.COMMON.debug(funcName, "engineInitFail!")
            }
            // Shown regardless of log level, unlike the start and success messages, so the user is
            // told to retry.
            context.showToast("导航正在初始化，请稍后重试！")
        }

        override fun initStart() {
            if (LogModule.COMMON.isDebugEnabled()) {
                LogModule.COMMON.debug(funcName, "engineInitStart!")
                context.showMessage("导航开始初始化！")
            }
        }

        override fun initSuccess(initResult: Boolean) {
            if (LogModule.COMMON.isDebugEnabled()) {
                LogModule.COMMON.debug(funcName, "engineInitSuccess!")
                context.showMessage("导航初始化成功！")
            }
            // Init finishes asynchronously, so the frame may have been stopped or early-stopped
            // meanwhile; either flag skips the whole chain. initResult itself is not consulted.
            if (isStarted && !isEarlyStop && !shouldInterceptPreReallyStart()) {
                preReallyStartLifecycle()
            }
        }

    }

    /**
     * A single instance, so the object submitted in requestInitNav is the same one
     * earlyStopLifecycle passes to BNWorkerCenter.cancel.
     */
    private val reallyStartRunnable: BNWorkerRunnable =
        object : BNWorkerRunnable("BNWorkerCenter-onReallyStart") {
            override fun run() {
                // Re-checked at run time because stop() or a page switch can happen between submit
                // and execution.
                if (isStarted && !isEarlyStop && !shouldInterceptPreReallyStart()) {
                    preReallyStartLifecycle()
                }
            }

        }

    /**
     * Kept in a field so register and unregister receive the same listener instance.
     */
    private val eventListener = BNEventCenter.BNOnEvent {
        handleEvent(it)
    }

    override fun getFuncName(): String {
        return "LogicFrame"
    }

    /**
     * 注册 LogicFunc
     */
    fun registerFunc(func: LogicFunc<C>?) {
        // A null func is ignored without error.
        func ?: return

        // Stored under its funcName, which is the tag getFunc expects.
        funcCenter.put(func.funcName, func)
    }

    /**
     * 注册 LogicService
     */
    fun registerService(service: LogicService<C>?) {
        service ?: return

        // The service gets the frame's own funcCenter object, not a copy of its entries, so funcs
        // registered after this call are visible to it as well.
        service.funcCenter = funcCenter
        serviceCenter.put(service.funcName, service)
    }

    /**
     * [LogicService]、[LogicFunc]使用同一个[LifecycleOwner]，
     * 将[LogicService]、[LogicFunc]的生命周期事件分开的意义：
     * <pre>
     *  [LogicService]
     *  暴露给其他模块调用的功能Service #1
     *  ----------------
     *  | 生命周期事件1  |          上层生命周期事件回调
     *  ----------------
     *  | 生命周期事件2  |           |为子模块添加生命周期观察者|
     *  ----------------               |      |
     *      |                      |      |
     *      |                      |      |
     *      |             |-----------------------|
     *    事件还原        |                       |
     *      |        [LogicFunc] #01        [LogicFunc] #12
     *      |        子模块功能功能          子模块功能功能    #N  并发或执行自己实现的功能相关算法
     *      |         ————————               ————————
     *      ----------| 事件2  |              | 事件3  |
     *                 ————————               ————————
     * </pre>
     */
    override fun onCreate() {
        // Only children present in the maps at this moment are attached; services are added before
        // funcs, so they receive each lifecycle event first.
        serviceCenter.map.forEach { entry ->
            lifecycle.addObserver(entry.value)
        }
        funcCenter.map.forEach { entry ->
            lifecycle.addObserver(entry.value)
        }
    }

    /**
     * The cast is unchecked because of erasure: a tag holding a different LogicFunc subtype fails
     * with ClassCastException where the caller uses T, not here.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : LogicFunc<C>> getFunc(tag: String): T? {
        return funcCenter[tag] as T?
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : LogicService<C>> getService(tag: String): T? {
        return serviceCenter[tag] as T?
    }

    override fun create() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onCreate")
        }
        super.create()
    }

    override fun start() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onStart")
        }
        // Calling start() on a never-created frame creates it first, so onCreate has attached the
        // children before ON_START is dispatched.
        if (!isCreated) {
            create()
        }
        // Posted on every start() call, even when already started; other started frames receive it
        // and early-stop, while this frame's own listener ignores it because page equals this.
        BNEventCenter.getInstance().post(SwitchToOtherPageBean(this))

        if (LogModule.COMMON.isInfoEnabled()) {
            LogModule.COMMON.info(funcName, funcName + "::Lifecycle: start --> isStart = $isStarted")
        }

        // A repeated start() while started does nothing beyond the post and the log above.
        if (!isStarted) {
            if (LogModule.COMMON.isTraceEnabled()) {
                logEnter("Lifecycle", "onStart")
            }
            // Cleared so this start cycle can early-stop again and so the deferred-start guards
            // can pass.
            isEarlyStop = false
            registerEventBus()
            onStart()
            handleLifecycleEvent(Lifecycle.Event.ON_START)
            // Set before requestInitNav because initListener and reallyStartRunnable both require
            // isStarted to be true.
            isStarted = true
            if (LogModule.COMMON.isTraceEnabled()) {
                logExit("Lifecycle", "onStart")
            }
            // Example: engine not ready, so initListener is registered; initSuccess later runs
            // pre, really and post in sequence, provided the frame is still started, not
            // early-stopped and no hook intercepts.
            requestInitNav()
        }
    }

    override fun onStart() {
    }

    override fun resume() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onResume")
        }
        super.resume()
    }

    override fun onResume() {
    }

    override fun pause() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onPause")
        }
        super.pause()
    }

    override fun onPause() {
    }

    /**
     * Final, so the stop ordering below cannot be changed by subclasses; they customise it through
     * onStop and onEarlyStop.
     */
    final override fun stop() {
        if (LogModule.COMMON.isTraceEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onStop")
        }

        // A resumed frame is paused first, so ON_PAUSE always precedes ON_STOP.
        if (isResumed) {
            pause()
        }

        if (isStarted) {
            // The early stop runs before ON_STOP, so children get earlyStopFunc(false) and the
            // pending runnable is cancelled first; if a page switch already early-stopped the
            // frame, stopOnce does nothing here.
            stopOnce(false)
            if (LogModule.COMMON.isInfoEnabled()) {
                LogModule.COMMON.info(funcName, funcName + "::Lifecycle: stopFunc!")
            }
            if (LogModule.COMMON.isTraceEnabled()) {
                logEnter("Lifecycle", "onStop")
            }
            handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            onStop()
            unregisterEventBus()
            // After this, any late init callback fails the isStarted check and starts nothing.
            isStarted = false
            if (LogModule.COMMON.isTraceEnabled()) {
                context.recordLifecycle(funcName, "Lifecycle", "onStop")
            }
        }
    }

    override fun onStop() {
    }

    override fun onDestroy() {
        // Cleared under the same locks that the notify methods use to take their snapshots.
        synchronized(postStartListeners) {
            postStartListeners.clear()
        }

        synchronized(earlyStopListeners) {
            earlyStopListeners.clear()
        }

        // Observers are detached before the maps are cleared; once the maps are empty the entries
        // could no longer be found for removal.
        serviceCenter.map.forEach { entry ->
            lifecycle.removeObserver(entry.value)
        }
        funcCenter.map.forEach { entry ->
            lifecycle.removeObserver(entry.value)
        }
        funcCenter.clear()
        serviceCenter.clear()
        context.clear()
    }

    /**
     * Stage one: the frame's own hook runs before the children, and the next stage is entered
     * directly from here.
     */
    private fun preReallyStartLifecycle() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onPreReallyStart")
        }

        if (LogModule.COMMON.isInfoEnabled()) {
            LogModule.COMMON.info(funcName, funcName + "::Lifecycle: preReallyStart!")
        }

        if (LogModule.COMMON.isTraceEnabled()) {
            logEnter("Lifecycle", "onPreReallyStart")
        }
        onPreReallyStart()

        preReallyStartChildren()

        if (LogModule.COMMON.isTraceEnabled()) {
            context.recordLifecycle(funcName, "Lifecycle", "onPreReallyStart")
        }

        // The flags are checked again because the hooks just called may have stopped or
        // early-stopped the frame.
        if (isStarted && !isEarlyStop && !shouldInterceptReallyStart()) {
            reallyStartLifecycle()
        }
    }

    /**
     * 模块初始化成功时，真正开始执行 onReallyStart
     */
    private fun reallyStartLifecycle() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onReallyStart")
        }

        if (LogModule.COMMON.isInfoEnabled()) {
            LogModule.COMMON.info(funcName, funcName + "::Lifecycle: reallyStart!")
        }

        if (LogModule.COMMON.isTraceEnabled()) {
            logEnter("Lifecycle", "onReallyStart")
        }

        onReallyStart()

        reallyStartChildren()

        if (LogModule.COMMON.isTraceEnabled()) {
            context.recordLifecycle(funcName, "Lifecycle", "onReallyStart")
        }

        // Same re-check after the really-start hooks; an intercept here also means post-start
        // listeners are never notified.
        if (isStarted && !isEarlyStop && !shouldInterceptPostReallyStart()) {
            postReallyStart()
        }
    }

    /**
     * 模块初始化成功后，执行 onPostReallyStart
     */
    private fun postReallyStart() {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onPostReallyStart")
        }

        if (LogModule.COMMON.isInfoEnabled()) {
            LogModule.COMMON.info(funcName, funcName + "::Lifecycle: postReallyStart!")
        }

        if (LogModule.COMMON.isTraceEnabled()) {
            logEnter("Lifecycle", "onPostReallyStart")
        }

        onPostReallyStart()

        postReallyStartChildren()

        // Listeners are told only after the frame and every child finished the post stage.
        notifyPostStartListeners()

        if (LogModule.COMMON.isTraceEnabled()) {
            context.recordLifecycle(funcName, "Lifecycle", "onPostReallyStart")
        }
    }

    /**
     * 真正启动之前映射到子模块
     */
    private fun preReallyStartChildren() {
        // Entries are filtered by type, so an entry of any other kind is skipped rather than
        // failing the cast.
        serviceCenter.map.forEach { entry ->
            if (entry.value is LogicService<*>) {
                (entry.value as LogicService<*>).preReallyStartFunc()
            }
        }
        funcCenter.map.forEach { entry ->
            if (entry.value is LogicFunc<*>) {
                (entry.value as LogicFunc<*>).preReallyStartFunc()
            }
        }
    }

    /**
     * 提前停止时回调
     */
    protected open fun onEarlyStop(isFromSwitchToOtherPage: Boolean){

    }

    /**
     * 真正启动时映射到子模块
     */
    private fun reallyStartChildren() {
        serviceCenter.map.forEach { entry ->
            if (entry.value is LogicService<*>) {
                (entry.value as LogicService<*>).reallyStartFunc()
            }
        }
        funcCenter.map.forEach { entry ->
            if (entry.value is LogicFunc<*>) {
                (entry.value as LogicFunc<*>).reallyStartFunc()
            }
        }
    }

    /**
     * 真正启动后映射到子模块
     */
    private fun postReallyStartChildren() {
        serviceCenter.map.forEach { entry ->
            if (entry.value is LogicService<*>) {
                (entry.value as LogicService<*>).postReallyStartFunc()
            }
        }

        funcCenter.map.forEach { entry ->
            if (entry.value is LogicFunc<*>) {
                (entry.value as LogicFunc<*>).postReallyStartFunc()
            }
        }
    }

    private fun notifyPostStartListeners() {
        // Copied under the lock and iterated outside it, so callbacks run without holding the lock
        // and the list can change during notification without disturbing the loop.
        val listeners = synchronized(postStartListeners) {
            ArrayList(postStartListeners)
        }
        for (listener in listeners) {
            listener.onPostStart()
        }
    }

    /**
     * 拦截处理真正开始执行 onReallyStart
     */
    protected open fun interceptReallyStart(): Boolean {
        // Returning true stops the chain before onReallyStart; within this class,
        // reallyStartLifecycle is called only from preReallyStartLifecycle, so it is not retried
        // until a new start cycle.
        return false
    }

    /**
     * 拦截处理真正开始执行 onPreReallyStart
     */
    protected open fun interceptPreReallyStart(): Boolean {
        // Consulted by both initListener and reallyStartRunnable before stage one runs.
        return false
    }

    /**
     * 拦截处理真正开始执行 onPostReallyStart
     */
    protected open fun interceptPostReallyStart(): Boolean {
        return false
    }

    /**
     * 拦截处理真正开始执行 onReallyStart
     */
    private fun shouldInterceptReallyStart(): Boolean {
        // Wraps the overridable hook so every decision is logged before it is used.
        val isInterceptReallyStart: Boolean = interceptReallyStart()
        if (LogModule.COMMON.isInfoEnabled()) {
            LogModule.COMMON.info(
                funcName,
                "interceptReallyStart --> isInterceptReallyStart = $isInterceptReallyStart"
            )
        }
        return isInterceptReallyStart
    }

    /**
     * 拦截处理真正开始执行 onPreReallyStart
     */
    private fun shouldInterceptPreReallyStart(): Boolean {
        val isInterceptPreReallyStart: Boolean = interceptPreReallyStart()
        if (LogModule.COMMON.isInfoEnabled()) {
            LogModule.COMMON.info(
                funcName,
                "interceptPreReallyStart --> isInterceptPreReallyStart = $isInterceptPreReallyStart"
            )
        }
        return isInterceptPreReallyStart
    }

    /**
     * 拦截处理真正开始执行 onPostReallyStart
     */
    private fun shouldInterceptPostReallyStart(): Boolean {
        val isInterceptPostReallyStart: Boolean =
            interceptPostReallyStart()
        if (LogModule.COMMON.isInfoEnabled()) {
            LogModule.COMMON.info(
                funcName,
                "interceptPostReallyStart --> isInterceptPostReallyStart = $isInterceptPostReallyStart"
            )
        }
        return isInterceptPostReallyStart
    }

    /**
     * 真正启动前
     */
    protected open fun onPreReallyStart() {
    }

    /**
     * 真正启动中
     */
    protected open fun onReallyStart() {
    }

    /**
     * 真正启动后
     */
    protected open fun onPostReallyStart() {
    }

    /**
     * 提前停止执行
     */
    private fun earlyStopLifecycle(isFromSwitchToOtherPage: Boolean) {
        if (LogModule.COMMON.isDebugEnabled()) {
            LogModule.COMMON.log(funcName + "::Lifecycle::onEarlyStop")
        }

        if (LogModule.COMMON.isInfoEnabled()) {
            LogModule.COMMON.info(funcName, funcName + "::Lifecycle: earlyStop!")
        }

        if (LogModule.COMMON.isTraceEnabled()) {
            logEnter("Lifecycle", "onEarlyStop")
        }

        // Cancels a runnable that has not yet run; one that has already begun still sees
        // isEarlyStop set by stopOnce and stops at its next flag check.
        BNWorkerCenter.cancel(reallyStartRunnable)

        // The early stop runs children first, then the frame's own hook, then listeners, which is
        // the reverse of the start stages where the frame's hook precedes its children.
        earlyStopChildren(isFromSwitchToOtherPage)

        onEarlyStop(isFromSwitchToOtherPage)

        notifyEarlyStopListeners(isFromSwitchToOtherPage)

        if (LogModule.COMMON.isTraceEnabled()) {
            context.recordLifecycle(funcName, "Lifecycle", "onEarlyStop")
        }
    }

    /**
     * 提前停止时，传递事件到子模块
     */
    private fun earlyStopChildren(isFromSwitchToOtherPage: Boolean) {
        serviceCenter.map.forEach { entry ->
            if (entry.value is LogicService<*>) {
                (entry.value as LogicService<*>).earlyStopFunc(isFromSwitchToOtherPage)
            }
        }

        funcCenter.map.forEach { entry ->
            if (entry.value is LogicFunc<*>) {
                (entry.value as LogicFunc<*>).earlyStopFunc(isFromSwitchToOtherPage)
            }
        }
    }

    private fun notifyEarlyStopListeners(isFromSwitchToOtherPage: Boolean) {
        val listeners = synchronized(earlyStopListeners) {
            ArrayList(earlyStopListeners)
        }
        for (listener in listeners) {
            // Listeners are not told whether the stop came from a page switch; only children and
            // onEarlyStop receive that flag.
            listener.onEarlyStop()
        }
    }

    /**
     * 通知子模块提前执行停止操作
     */
    private fun stopOnce(isFromSwitchToOtherPage: Boolean) {
        // Double-checked on the volatile flag so the early stop runs once per start, even if a
        // page switch and stop() race. The flag is set before the early-stop callbacks run.
        if (!isEarlyStop) {
            synchronized(this) {
                if (!isEarlyStop) {
                    isEarlyStop = true
                    earlyStopLifecycle(isFromSwitchToOtherPage)
                }
            }
        }
    }

    /**
     * 请求导航 SO 初始化
     */
    protected open fun requestNavSoInit(listener: BNInitListener) {
        // Open so a subclass can supply a different init path; the listener passed in is what
        // eventually drives the deferred start.
        BNBundleSource.addInitListener(context.bundleContext, listener)
    }

    /**
     * 请求导航初始化；已初始化时提交真正启动任务
     */
    private fun requestInitNav() {
        // Already initialized: the start chain runs on BNWorkerCenter instead of inside this call;
        // otherwise it waits for initListener.initSuccess.
        if (InitModule.isInitialized) {
            BNWorkerCenter.submit(reallyStartRunnable, 10002)
        } else {
            requestNavSoInit(initListener)
        }
    }

    private fun unregisterEventBus() {
        BNEventCenter.getInstance().unregister(eventListener)
    }

    private fun registerEventBus() {
        // Only SwitchToOtherPageBean events are delivered to this listener.
        BNEventCenter.getInstance().register(
            eventListener,
            SwitchToOtherPageBean::class.java,
        )
    }

    private fun handleEvent(event: Any?) {
        when (event) {
            is SwitchToOtherPageBean -> {
                if (LogModule.COMMON.isDebugEnabled()) {
                    LogModule.COMMON.debug(
                        funcName,
                        "handleEvent::SwitchToOtherPageBean --> page = ${event.page}}"
                    )
                }
                // Another frame's start early-stops this one with isFromSwitchToOtherPage true,
                // while isStarted stays set; a later stop() then dispatches ON_STOP without
                // repeating the early stop.
                if (event.page != this) {
                    stopOnce(true)
                }
            }
        }
    }
}
