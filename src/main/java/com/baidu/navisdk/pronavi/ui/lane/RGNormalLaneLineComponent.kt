/*
 * Owns the normal lane-line view, created once from the containerView adopted in
 * onContainerViewCreate, and serves it to other components through execute ids 10001 to 10009.
 * These ids cover bucket visibility, height, show, hide, image update, on-screen rect, showing
 * state and pause or resume of refresh. Image updates also go to a second lane view fetched from
 * RGLandGuideBelowBucketComponent through api 122661, so both display the same list. Showing and
 * hiding both end by asking that component, through api 1017 with id 111, to refresh. Showing is
 * refused in fuzzy mode, in VDR fuzzy mode and in display mode 2; a successful show also calls api
 * 2022 on RGBucketGroupComponent.
 */
package com.baidu.navisdk.pronavi.ui.lane

import android.content.res.Configuration
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.framework.interfaces.IPictureProcessing
import com.baidu.navisdk.module.newguide.NewGuideManager
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.control.RGControlManager
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMLaneLineView
import com.baidu.navisdk.ui.routeguide.utils.RouteGuideUtils
import com.baidu.navisdk.ui.routeguide.widget.StatusViewWidget
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil

/**
 * 普通车道线控件。
 */
class RGNormalLaneLineComponent(context: RGUiContext) :
    RGUiComponent<RGUiContext>(context),
    IPictureProcessing {

    /**
     * 普通车道线展示控件。
     */
    private var mLaneView: RGMMLaneLineView? = null

    override fun async(): Boolean = false

    override fun onContainerViewCreate(orientation: Int, parentModuleContentView: View?): ViewGroup? {
        containerView = parentModuleContentView as? ViewGroup
        return super.onContainerViewCreate(orientation, parentModuleContentView)
    }

    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        // The null check reuses an existing view if content creation repeats; only onDestroy
        // clears it, allowing a new one to be built.
        if (mLaneView == null) {
            mLaneView = NewGuideManager.getInstance().createLaneLineView(
                mContext.getRootView(),
                containerView,
                mContext.getContext()
            )
        }
        return super.onContentViewCreate(orientation, parentModuleContentView)
    }

    override fun getFuncName(): String = "RGNormalLaneLineComponent"

    override fun onCreate() {
        super.onCreate()
        mLaneView?.onShow()
    }

    override fun onDestroy() {
        super.onDestroy()
        mLaneView?.release()
        mLaneView = null
    }

    override fun execute(api: Api): Result? {
        return when (api.id) {
            10001 ->
                Result.obtain().setData((mLaneView as StatusViewWidget?)?.isBucketVisible ?: false)

            10002 -> Result.obtain().setData(getLaneLineHeight())

            10003 -> {
                showLaneLine()
                null
            }

            10004 -> {
                hideLaneLine()
                null
            }

            10005 -> {
                updateLaneLineImage(api.get<ArrayList<Int>?>("paramA"))
                null
            }

            // The rect comes straight from the view, or null when none exists.
            10006 -> Result.obtain().setData(getLaneLineLocation())

            // This showing flag is what RGEnlargeLaneLineComponent queries with 10007 before
            // showing its own view.
            10007 -> Result.obtain().setData(mLaneView?.isShowing ?: false)

            10008 -> {
                mLaneView?.pauseRefresh()
                null
            }

            10009 -> {
                mLaneView?.resumeRefresh()
                null
            }

            else -> super.execute(api)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Unlike the enlarged component, the view is only relaid here, never created or released;
        // 101 is passed through unchanged.
        mLaneView?.adjustLayout(
            containerView,
            newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT,
            101
        )
        (mLaneView as? StatusViewWidget)?.setContext(mContext.getContext())
    }

    // ==================== 车道线相关方法 ====================

    override fun getChildViews(): Array<View>? = mLaneView?.bounds

    /**
     * 更新车道线
     */
    private fun updateLaneLineImage(list: ArrayList<Int>?) {
        try {
            mLaneView?.updateImage(list)
        } catch (e: Exception) {
            LogUtil.e(tag, "Exception - updateLaneLineImage" + "," + e)
        }
        // The second view is updated in its own try block, so a failure on the main view does not
        // stop it.
        getLaneLineBelowGuide()?.let {
            try {
                it.updateImage(list)
            } catch (e: Exception) {
                LogUtil.e(tag, "Exception - updateLaneLineImage BelowGuide" + "," + e)
            }
        }
    }

    /**
     * 获取车道线引导面板下的车道线
     */
    private fun getLaneLineBelowGuide(): RGMMLaneLineView? {
        val result = mContext.getApiCenter()
            .target("RGLandGuideBelowBucketComponent").api(122661).call()
        var laneLineView: RGMMLaneLineView? = null
        // No result or no data yields null; any other data is cast to RGMMLaneLineView without
        // checking its type.
        if (result?.getData() != null) {
            laneLineView = result.getData() as RGMMLaneLineView
        }
        return laneLineView
    }

    /**
     * 获取车道线高度
     */
    private fun getLaneLineHeight(): Int {
        // 表示车道线是否显示
        mLaneView?.let {
            // Height counts only while the view is showing and the context is not in land guide;
            // for example, a showing view 120 high reports 0 during land guide.
            if (it.isShowing && !mContext.isLandGuide()) {
                it
            } else {
                null
            }
        }?.let {
            return it.getHeight()
        }
        return 0
    }

    /**
     * 获取车道线位置
     */
    private fun getLaneLineLocation(): Rect? {
        return mLaneView?.getLocation()
    }

    /**
     * 隐藏车道线
     */
    private fun hideLaneLine() {
        mLaneView?.hide()
        // The refresh runs even if no lane view exists.
        refreshLandGuideBelowVisible(111)
    }

    /**
     * 显示车道线
     */
    private fun showLaneLine() {
        // The fuzzy, VDR fuzzy and display mode 2 checks run in this order, and each returns
        // before the view or either bucket component is touched.
        if (RGControlManager.getInstance().isFuzzyMode) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(tag, "showLaneLineView: isFuzzyMode")
            }
            return
        }
        if (RGControlManager.getInstance().isVdrFuzzyMode) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(tag, "showLaneLineView: isVdrFuzzyMode")
            }
            return
        }
        if (mContext.isDisplayMode(2)) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.log(tag, "showLaneLineView: isD3Mode")
            }
            return
        }
        mLaneView?.let {
            it.show()
            // The bucket group is notified only when a lane view exists to be shown.
            val api = mContext.getApiCenter()
            api?.target("RGBucketGroupComponent")
                ?.api(2022)
                ?.call()
        }
        // Reached whether or not mLaneView exists, but not after any early return above.
        refreshLandGuideBelowVisible(111)
    }

    /**
     * 刷新bucket展示
     *
     * @param id
     */
    private fun refreshLandGuideBelowVisible(id: Int) {
        if (LogModule.PRO_NAV.isEnabled()) {
            // The log names the bucket item for the id; the refresh call passes the id unchanged
            // as its only parameter.
            LogModule.PRO_NAV.log(tag, "refreshLeftBucketItemVisible: " + RouteGuideUtils.getBucketItemName(id))
        }
        mContext.getApiCenter()
            ?.target("RGLandGuideBelowBucketComponent")
            ?.api(1017)
            ?.addParam(id)
            ?.call()
    }

}
