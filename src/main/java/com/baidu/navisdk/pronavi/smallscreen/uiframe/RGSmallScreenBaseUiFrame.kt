/*
 * Base UI frame for the small-screen navigation view; subclasses get its module wiring and
 * lifecycle. Construction runs initModule, which always calls the common hook, then either the
 * ICar or the phone hook. The module group uses the supplied root view as its container and reuses
 * or inflates mUiFrameRootView as content. onCreate registers the frame as the state manager's
 * interceptor and refreshes modules for the "onCreate" trigger; onDestroy unregisters it. API
 * calls with id 10002 refresh one named module.
 */
package com.baidu.navisdk.pronavi.smallscreen.uiframe

import android.content.Context
import android.content.res.Configuration
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.ApiResult
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.logic.i.IRGFsmInterceptor
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiFrame
import com.baidu.navisdk.pronavi.ui.base.RGUiModuleGroup
import com.baidu.navisdk.ui.widget.RGRootViewFrameLayout
import com.baidu.navisdk.uiframe.UiModuleGroup
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.ViewUtils
import com.baidu.navisdk.util.jar.JarUtils

abstract class RGSmallScreenBaseUiFrame<C : RGUiContext>(context: C, ownerView: View?) :
    RGUiFrame<C>("RGSmallScreenUi", context, ownerView, false),
    IRGFsmInterceptor {

    /**
     * Runs before any subclass constructor body or property initializer, so overrides of the init
     * hooks must not read subclass fields.
     */
    init {
        initModule()
    }

    /**
     * 获取资源id
     *
     * @param orientation 横竖屏
     * @return [Int] 资源id
     */
    protected fun obtainUiLayoutId(orientation: Int): Int {
        // The orientation argument is ignored, so portrait and landscape share one layout.
        return R.layout.nsdk_layout_rg_small_screen_root_view
    }

    /**
     * 获取当前UiFrame的上下文对象
     *
     * @return [C] 包含UI层运行时需要的宿主相关环境信息
     */
    @Suppress("UNCHECKED_CAST")
    override fun getContext(): C {
        // Narrows the base context to C; the frame is always constructed with a C, so the cast
        // matches the generic bound.
        return super.getContext() as C
    }

    override fun createModuleGroup(rootView: View?): UiModuleGroup<C> {
        return object : RGUiModuleGroup<C>(uiContext) {
            override fun getFuncName() = "RGSmallScreenUiModular"

            override fun initTriggers(): Array<String> {
                return arrayOf(
                    "onCreate"
                )
            }

            override fun useTriggers(): Array<String> {
                return arrayOf(
                    "onCreate"
                )
            }

            override fun onContainerViewCreate(
                orientation: Int,
                parentModuleContentView: View?
            ): ViewGroup {
                // The host-supplied root view must be a ViewGroup, otherwise this cast throws.
                return rootView as ViewGroup
            }

            override fun onContentViewCreate(
                orientation: Int,
                parentModuleContentView: View?
            ): View? {
                // Reuses an already inflated root so module refreshes do not inflate the layout
                // again.
                return if (mUiFrameRootView == null) {
                    loadUiFrameRootView(uiContext.getActivityContext(), orientation)
                } else {
                    mUiFrameRootView
                }
            }

            override fun onDestroy() {
                super.onDestroy()
                // Recycles the frame root after the group's own teardown.
                mUiFrameRootView?.let {
                    ViewUtils.recycle(it)
                }
            }
        }
    }

    override fun handleApiCall(api: Api): ApiResult? {
        // Handled here and not passed to super; a null or empty "module" value is ignored and null
        // is still returned.
        if (api.id == 10002) {
            val moduleTag = api.get<String?>("module")
            if (!TextUtils.isEmpty(moduleTag)) {
                refreshModules(uiContext.getOrientation(), moduleTag!!)
            }
            return null
        }
        return super.handleApiCall(api)
    }

    override fun onConfigurationChanged(newConfig: Configuration, newRootView: View) {
        super.onConfigurationChanged(newConfig, newRootView)
    }

    /**
     * 加载根view.
     * @param activityContext Activity实例
     * @param orientation 方向
     */
    override fun loadUiFrameRootView(activityContext: Context?, orientation: Int): ViewGroup {
        super.loadUiFrameRootView(activityContext, orientation)
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "loadUiFrameRootView:$orientation")
        }
        // Cleanup failures are only printed, so a fresh root is still inflated after a broken
        // recycle.
        try {
            mUiFrameRootView?.let {
                ViewUtils.recycle(it)
                it.removeAllViews()
                mUiFrameRootView = null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The layout's top view must be an RGRootViewFrameLayout, or this cast throws.
        mUiFrameRootView =
            JarUtils.preloadInflate(
                activityContext,
                obtainUiLayoutId(orientation),
                null,
                false
            ) as RGRootViewFrameLayout
        return mUiFrameRootView
    }

    private fun initModule() {
        initCommonModule()
        // Exactly one of the two mode-specific hooks runs, chosen once at construction.
        if (getContext().isICarMode) {
            initOnlyICarModule()
        } else {
            initOnlyPhoneModule()
        }
    }

    protected open fun initCommonModule() {
    }

    protected open fun initOnlyICarModule() {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "initOnlyICarModule: ")
        }
    }

    protected open fun initOnlyPhoneModule() {
        if (LogModule.PRO_NAV.isEnable) {
            LogModule.PRO_NAV.log(TAG, "initOnlyPhoneModule: ")
        }
    }

    override fun needCheckConfigurationChangeWhenResume(): Boolean {
        return false
    }


    override fun onCreate() {
        super.onCreate()
        uiContext.getUiStateManager()?.setInterceptor(this)
        // Orientation is read from the context at call time, so the first module build matches the
        // current screen.
        refreshModules(uiContext.getOrientation(), "onCreate", "normal")
        // Map gestures are enabled for portrait or undefined orientation and disabled only in
        // landscape.
        uiContext.getMapSettings()?.isMapGestureEnabled = uiContext.getOrientation() != Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registration in onCreate so the state manager holds no reference after
        // destruction.
        uiContext.getUiStateManager()?.removeInterceptor(this)
    }
}
