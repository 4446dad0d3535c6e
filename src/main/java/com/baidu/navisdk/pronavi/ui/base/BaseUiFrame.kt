/*
 * Provides a base for navigation UI frames whose show and hide hooks, called before, during and
 * after a switch between frames, by default only log the other frame's name. It also keeps a
 * private record of map function switch values: handleNaviMapFun resets that record to the
 * unchanged switches, passes any changed ones to the onHandleNaviMapFunChange hook and then merges
 * them in. getNaviMapFunSwitch returns a new map of that record overlaid with whatever
 * configNaviFunSwitch supplies, which is nothing unless a subclass overrides it. Until
 * handleNaviMapFun has run, the result holds only the configured values.
 */
package com.baidu.navisdk.pronavi.ui.base

import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

import com.baidu.navisdk.pageframe.ui.BNStoreUiContext
import com.baidu.navisdk.pageframe.ui.BNStoreUiFrame
import com.baidu.navisdk.util.common.LogModule

open class BaseUiFrame<C : BNStoreUiContext>(
    name: String,
    context: C,
    view: View?,
    maineUiFrame: Boolean
) : BNStoreUiFrame<C>(name, context, view) {


    /**
     * 相关地图功能开关状态
     */
    private val changeFunSwitchMapDelegate = lazy {
        // Capacity 8 with load factor 1 lets it hold 8 entries before resizing; being lazy, no map
        // exists until its first use.
        HashMap<String, Any>(8, 1f)
    }
    private val changeFunSwitchMap by changeFunSwitchMapDelegate
    /**
     * Set only by the constructor and read only by isMaineUiFrame.
     */
    private var maineUiFrame: Boolean = maineUiFrame

    // 横竖屏切换时，动态加载uiframe根布局
    open fun loadUiFrameRootView(context: Context?, orientation: Int): ViewGroup? {
        return null
    }

    open fun onHideAfter4SwitchUiFrame(destUiFrame: BaseUiFrame<*>?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onHideAfter4SwitchUiFrame: ${destUiFrame?.getName()}")
        }

    }

    open fun onConfigurationChangeBackground(newConfig: Configuration?) {

    }

    open fun onHide4SwitchUiFrame(destUiFrame: BaseUiFrame<*>?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onHide4SwitchUiFrame: ${destUiFrame?.getName()}")
        }

    }

    open fun onHideBefore4SwitchUiFrame(destUiFrame: BaseUiFrame<*>?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onHideBefore4SwitchUiFrame: ${destUiFrame?.getName()}")
        }

    }

    /**
     * Renders each entry as key=value on its own line; a null map gives an empty string.
     */
    private fun printString(hashMap: HashMap<String, Any>?): String {
        val stringBuilder = StringBuilder()
        hashMap?.let {
            for ((key, value) in it) {
                stringBuilder.append("${key}=${value}\n")
            }
        }
        return stringBuilder.toString()
    }

    /**
     * 功能开关改变时的处理逻辑
     */
    protected open fun onHandleNaviMapFunChange(changedFunSwitchMap: HashMap<String, Any>) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "handleNaviMapFunChange: ${printString(changedFunSwitchMap)}")
        }

    }

    /**
     * 记录未改变的功能开关状态，并处理改变的功能开关
     */
    fun handleNaviMapFun(
        changedFunSwitchMap: HashMap<String, Any>?,
        unChangeFunSwitchMap: HashMap<String, Any>?
    ) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "handleNaviMapFun: ${printString(changedFunSwitchMap)}")
        }

        // Each call replaces the recorded state rather than adding to it, so switches absent from
        // both maps are forgotten.
        changeFunSwitchMap.clear()
        unChangeFunSwitchMap?.let {
            changeFunSwitchMap.putAll(it)
        }

        // A null or empty changed map skips the subclass hook entirely.
        if (changedFunSwitchMap.isNullOrEmpty().not()) {
            changedFunSwitchMap?.let {
                onHandleNaviMapFunChange(it)
                // Merged after the unchanged values, so a key in both maps keeps the changed
                // value; for example unchanged {a=1} and changed {a=2} record a=2.
                changeFunSwitchMap.putAll(it)
            }
        }
    }

    open fun onShow4SwitchUiFrame(srcUiFrame: BaseUiFrame<*>?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onShow4SwitchUiFrame: ${srcUiFrame?.getName()}")
        }

    }

    open fun onShowAfter4SwitchUiFrame(srcUiFrame: BaseUiFrame<*>?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onShowAfter4SwitchUiFrame: ${srcUiFrame?.getName()}")
        }

    }

    /**
     * 判断与上一屏的地图是否是同一张图，默认为true
     */
    open fun isSameMapForLast(): Boolean {
        return true
    }


    open fun onShowBefore4SwitchUiFrame(srcUiFrame: BaseUiFrame<*>?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onShowBefore4SwitchUiFrame: ${srcUiFrame?.getName()}")
        }
    }


    /**
     * 子类配置地图功能开关参数
     * @return HashMap<String, Any>? 开关设置参数
     */
    protected open fun configNaviFunSwitch(): HashMap<String, Any>? {
        return null
    }


    fun getName() = name

    /**
     * 合并已记录的功能开关状态和本屏配置的开关参数
     */
    fun getNaviMapFunSwitch(): HashMap<String, Any> {
        // Built fresh on each call, so callers can add or remove keys without altering the
        // recorded state.
        val result = HashMap<String, Any>(8, 1f)
        result.putAll(changeFunSwitchMap)
        // Config values win on shared keys: recorded {a=1, b=2} plus config {a=3} returns {a=3,
        // b=2}.
        configNaviFunSwitch()?.let {
            result.putAll(it)
        }
        return result
    }


    fun isMaineUiFrame(): Boolean {
        return maineUiFrame
    }
}
