/*
 * Manages an optional enlarged lane-line view that sits beside the normal lane-line component.
 * onContainerViewCreate adopts the parent's content view as containerView; onContentViewCreate
 * then passes it to NewGuideManager, so it must run first. The view exists only while
 * isShowEnlargeMapLaneLineView allows it, and onConfigurationChanged re-checks this, creating or
 * releasing the view. Other components reach the view through execute: 10001 reads its height,
 * 10002 updates its image and 10003 shows or hides it. In guideMode 2, showing also depends on
 * RGNormalLaneLineComponent.
 */
package com.baidu.navisdk.pronavi.ui.lane

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.module.newguide.NewGuideManager
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMLaneLineView
import com.baidu.navisdk.ui.routeguide.widget.StatusViewWidget
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil

/**
 * 放大车道线控件。
 *
 * 依赖于普通车道线展示。
 */
class RGEnlargeLaneLineComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    /**
     * 放大车道线展示控件。
     */
    private var mEnlargeLaneView: RGMMLaneLineView? = null

    override fun async(): Boolean = false

    override fun onContainerViewCreate(orientation: Int, parentModuleContentView: View?): ViewGroup? {
        // A parent view that is not a ViewGroup leaves containerView null, and that null is what
        // view creation and adjustLayout then receive.
        containerView = parentModuleContentView as? ViewGroup
        return super.onContainerViewCreate(orientation, parentModuleContentView)
    }

    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        super.onContentViewCreate(orientation, parentModuleContentView)
        // The view is built by NewGuideManager from the root view and containerView; this method
        // always returns null as its own content view.
        mEnlargeLaneView = if (isShowEnlargeMapLaneLineView()) {
            NewGuideManager.getInstance().createEnlargeLaneLineView(
                mContext.getRootView(),
                containerView,
                mContext.getContext()
            )
        } else {
            null
        }
        return null
    }

    override fun getFuncName(): String = "RGEnlargeLaneLineComponent"

    override fun onCreate() {
        super.onCreate()
        // Only a view that passed isShowEnlargeMapLaneLineView at content creation gets onShow.
        mEnlargeLaneView?.onShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        mEnlargeLaneView?.release()
        // Clearing the field turns later execute calls into no-ops, and height queries return 0.
        mEnlargeLaneView = null
    }

    override fun execute(api: Api): Result? {
        return when (api.id) {
            // Gives 0 when the enlarged view was never created or has been released.
            10001 -> Result.obtain().setData(getEnlargeLaneLineViewHeight())

            10002 -> {
                updateLaneLineImage(api.get<ArrayList<Int>?>("paramA"))
                null
            }

            10003 -> {
                setEnlargeLaneShow(api.get<Boolean>("paramA"))
                null
            }

            else -> super.execute(api)
        }
    }

    /**
     * 设置大车道线的显示
     */
    private fun setEnlargeLaneShow(show: Boolean) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.log(tag, "setEnlargeLaneShow: $show")
        }
        mEnlargeLaneView?.let {
            if (show) {
                // In guideMode 2 the view is shown only if the normal lane component answers id
                // 10007 as true, which that component returns when its own view is showing; hiding
                // is never blocked.
                if (guideMode == 2 && !is2DGuidePanelMode()) {
                    return
                }
                it.show()
            } else {
                it.hide()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (isShowEnlargeMapLaneLineView()) {
            // Creates the view lazily when a configuration change makes it allowed, such as
            // leaving compact mode; an existing view is kept, not rebuilt.
            if (mEnlargeLaneView == null) {
                mEnlargeLaneView = NewGuideManager.getInstance().createEnlargeLaneLineView(
                    mContext.getRootView(), containerView, mContext.getContext()
                )
            }
        } else {
            mEnlargeLaneView?.release()
            mEnlargeLaneView = null
        }
        // A null configuration falls back to portrait; 100 is passed through unchanged.
        mEnlargeLaneView?.adjustLayout(
            containerView,
            newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT,
            100
        )
        (mEnlargeLaneView as? StatusViewWidget)?.setContext(mContext.getContext())
    }

    // ==================== 车道线相关方法 ====================

    /**
     * 更新放大状车道线
     */
    private fun updateLaneLineImage(list: ArrayList<Int>?) {
        try {
            // Exceptions from the image update are logged and swallowed, so the caller of execute
            // always gets null back.
            mEnlargeLaneView?.updateImage(list)
        } catch (e: Exception) {
            LogUtil.e(tag, "Exception - updateEnlargeLaneLineImage" + "," + e)
        }
    }

    /**
     * 查询普通车道线组件是否处于2D引导面板模式
     */
    private fun is2DGuidePanelMode(): Boolean {
        return mContext.isComponentAvailable(
            "RGNormalLaneLineComponent",
            10007
        )
    }

    /**
     * 获取放大状车道线的高度值
     */
    private fun getEnlargeLaneLineViewHeight(): Int {
        return mEnlargeLaneView?.let {
            it.getHeight()
        } ?: 0
    }

    private fun isShowEnlargeMapLaneLineView(): Boolean {
        // Example: guideMode 1 gives true at once; another mode that is not compact gives true;
        // compact mode gives true only if multi-map is enabled.
        return 1 == guideMode || !isCompactMode() || isCompactMode() && MultiMapSizeUtil.isMultiMapEnabled()
    }

}
