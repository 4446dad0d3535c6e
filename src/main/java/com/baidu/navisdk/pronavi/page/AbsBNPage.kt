/*
 * Runs a navigation page built from one logic frame and a stack of UI frames, and forwards page
 * lifecycle callbacks to them. onCreate must run before onCreateView: it creates the logic frame,
 * builds the main UI frame and puts it in the stack, and onCreateView then creates that frame.
 * showFrame pushes a frame over the current one, and switchMainUiFrame unwinds back to the main
 * frame. Both wrap the lifecycle steps in before, during and after hide/show hooks, and pass
 * map-function switch differences to the incoming frame.
 */
package com.baidu.navisdk.pronavi.page

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.framework.interfaces.IBNLife
import com.baidu.navisdk.logicframe.LogicContext
import com.baidu.navisdk.logicframe.LogicFrame
import com.baidu.navisdk.pronavi.ui.base.BaseUiFrame
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.uiframe.framework.UiContext
import com.baidu.navisdk.util.common.LogModule

abstract class AbsBNPage<U : BaseUiFrame<*>, L : LogicFrame<*>> : IBNLife {

    /**
     * The head (first element) is the frame on screen; showFrame pushes with addFirst, while
     * onCreate appends the main frame.
     */
    protected val uiFrameStack by lazy {
        ArrayDeque<BaseUiFrame<*>>(4)
    }

    private var mainUiFrame: U? = null

    private var logicFrame: L? = null

    private var activity: Activity? = null

    fun getMainUiFrame(): U? {
        return mainUiFrame
    }

    open fun getLogicContext(): LogicContext? {
        return logicFrame?.getContext()
    }

    open fun getMainUiContext(): UiContext? {
        return mainUiFrame?.getUiContext()
    }

    fun getLogicFrame(): L? {
        return logicFrame
    }

    fun getActivity(): Activity? {
        return activity
    }

    override fun onCreate(context: Context?, savedInstanceState: Bundle?) {
        // Fails with an exception when context is null or is not an Activity.
        this.activity = context as Activity
        this.logicFrame = createLogicFrame()
        // The logic frame is created before the main UI frame is built.
        logicFrame!!.create()

        this.mainUiFrame = createMainUIFrame()
        mainUiFrame?.let { uiFrameStack.add(it) }
    }

    protected fun isCurShowedUiFrame(name: String): Boolean {
        val curShowedUIFrame = uiFrameStack.firstOrNull()
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log(
                "AbsBNPage",
                "isCurShowedUiFrame: " + name + ", " + curShowedUIFrame?.getName()
            )
        }
        // Returns false on an empty stack, because a null name never equals the given String.
        return curShowedUIFrame?.getName() == name
    }

    /**
     * 获取主UI，创建视图
     */
    override fun onCreateView(activity: Activity?, configParams: Bundle?, mapView: View?): View? {
        // Throws if onCreate has not set the main frame; no view is returned from here.
        mainUiFrame!!.create()
        return null
    }

    fun onConfigurationChanged(newConfig: Configuration?, rootView: ViewGroup) {
        val topFrame = uiFrameStack.firstOrNull()
        topFrame?.onConfigurationChanged(newConfig, rootView)
        // Only the head frame gets the full configuration change; the rest are handled as hidden
        // background frames.
        hideNotShowUiFrame4ConfigChange(newConfig)
    }

    /**
     * Skips the head frame, and hides every other stacked frame without a target before passing it
     * the new configuration.
     */
    private fun hideNotShowUiFrame4ConfigChange(newConfig: Configuration?) {
        val topFrame = uiFrameStack.firstOrNull()
        uiFrameStack.forEach {
            if (topFrame != it) {
                it.onHide4SwitchUiFrame(null)
                it.onConfigurationChangeBackground(newConfig)
            }
        }
    }

    protected fun showFrame(containerId: Int, newUiFrame: BaseUiFrame<*>) {
        val topFrame = uiFrameStack.firstOrNull()
        topFrame?.onHideBefore4SwitchUiFrame(newUiFrame)
        newUiFrame.onShowBefore4SwitchUiFrame(topFrame)


        // The outgoing frame is hidden and paused before the new frame runs create, start and
        // resume and becomes the head.
        topFrame?.onHide4SwitchUiFrame(newUiFrame)
        topFrame?.pause()

        newUiFrame.onShow4SwitchUiFrame(topFrame)
        newUiFrame.create()
        newUiFrame.start()
        newUiFrame.resume()
        uiFrameStack.addFirst(newUiFrame)

        handleUiFrameDiffFunc(topFrame, newUiFrame)

        topFrame?.stop()
        topFrame?.onHideAfter4SwitchUiFrame(newUiFrame)
        // A pushed non-main frame is destroyed and dropped when covered, so the main frame stays
        // beneath the new one.
        if (topFrame != null && !topFrame.isMaineUiFrame()) {
            topFrame.destroy()
            uiFrameStack.remove(topFrame)
        }

        newUiFrame.onShowAfter4SwitchUiFrame(topFrame)
    }

    /**
     * 对比新旧UI帧的地图功能开关，把差异交给新的UI帧处理
     */
    private fun handleUiFrameDiffFunc(srcUiFrame: BaseUiFrame<*>?, destUiFrame: BaseUiFrame<*>?) {
        if (destUiFrame == null) {
            return
        }
        // The full switch set is applied when there is no previous frame or the new frame does not
        // reuse the last map.
        if (srcUiFrame == null || !destUiFrame.isSameMapForLast()) {
            destUiFrame.handleNaviMapFun(destUiFrame.getNaviMapFunSwitch(), null)
        } else {
            val lastState = srcUiFrame.getNaviMapFunSwitch()
            val curState = destUiFrame.getNaviMapFunSwitch()
            val changeState = HashMap<String, Any>(8, 1.0f)
            // Example: last {a=1,b=2}, current {a=5,c=3} gives changeState {a=5,c=3} and
            // deleteState {b=2}. A key whose value is equal in both goes into neither changeState
            // nor out of deleteState.
            val deleteState = if (lastState.isNotEmpty()) {
                HashMap<String, Any>(lastState)
            } else {
                null
            }
            curState.entries.forEach {
                if (deleteState == null || !deleteState.containsKey(it.key)) {
                    changeState[it.key] = it.value
                } else if (deleteState[it.key] != it.value) {
                    changeState[it.key] = it.value
                    deleteState.remove(it.key)
                }
            }
            destUiFrame.handleNaviMapFun(changeState, deleteState)
        }
    }

    open fun onBackPressed(): Boolean {
        val topFrame = uiFrameStack.firstOrNull()
        // False when the stack is empty or the head frame does not consume the press.
        return topFrame?.onBackPressed() == true
    }

    protected fun switchMainUiFrame() {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.log("AbsBNPage", "switchMainUiFrame: ")
        }
        val topFrame = uiFrameStack.firstOrNull()
        // Already on the main frame, so nothing changes.
        if (topFrame?.isMaineUiFrame() == true) {
            return
        }
        // Requires a non-empty stack; the removed head is then handled as topFrame.
        uiFrameStack.removeFirst()

        // Looks for the main frame among the remaining entries; this may be null, and each later
        // call on it is skipped.
        val newShowFrame = uiFrameStack.firstOrNull {
            it.isMaineUiFrame()
        }

        topFrame?.onHideBefore4SwitchUiFrame(newShowFrame)
        newShowFrame?.onShowBefore4SwitchUiFrame(topFrame)

        topFrame?.onHide4SwitchUiFrame(newShowFrame)
        // Uses pauseForSwitch rather than pause, unlike showFrame.
        topFrame?.pauseForSwitch()

        newShowFrame?.onShow4SwitchUiFrame(topFrame)
        newShowFrame?.start()
        newShowFrame?.resume()

        handleUiFrameDiffFunc(topFrame, newShowFrame)

        topFrame?.stop()
        topFrame?.onHideAfter4SwitchUiFrame(newShowFrame)
        // The outgoing frame is always destroyed here, main or not.
        topFrame?.destroy()

        newShowFrame?.onShowAfter4SwitchUiFrame(topFrame)

        // Destroys every other non-main frame left, then rebuilds the stack with only the found
        // main frame.
        uiFrameStack.forEach {
            if (!it.isMaineUiFrame()) {
                it.destroy()
            }
        }
        uiFrameStack.clear()
        if (newShowFrame != null) {
            uiFrameStack.add(newShowFrame)
        }
    }

    /**
     * Destroys every stacked frame, then the logic frame.
     */
    override fun onDestroy() {
        uiFrameStack.forEach {
            it.destroy()
        }
        logicFrame?.destroy()
    }

    /**
     * Pause reaches all stacked frames, while start and resume reach only the head.
     */
    override fun onPause() {
        uiFrameStack.forEach {
            it.pause()
        }
        logicFrame?.pause()
    }

    override fun onResume() {
        val currentFrame = uiFrameStack.firstOrNull()
        currentFrame?.resume()
        logicFrame?.resume()
    }

    override fun onStart() {
        val currentFrame = uiFrameStack.firstOrNull()
        currentFrame?.start()
        logicFrame?.start()
    }

    /**
     * Stacked frames get onPageStop rather than stop.
     */
    override fun onStop() {
        uiFrameStack.forEach {
            it.onPageStop()
        }
        logicFrame?.stop()
    }

    fun onUpdateStyle(dayStyle: Boolean) {
        uiFrameStack.forEach {
            // Only RGUiFrame instances pass the style on, to every module in their module group.
            if (it is RGUiFrame) {
                it.moduleGroup?.modules?.values?.forEach { module -> module.onUpdateStyle(dayStyle) }
            }
        }
    }

    /**
     * Called from onCreate; a null result leaves the stack empty.
     */
    protected abstract fun createMainUIFrame(): U

    protected abstract fun createLogicFrame(): L

    companion object
}
