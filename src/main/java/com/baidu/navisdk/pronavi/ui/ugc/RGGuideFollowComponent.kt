/*
 * Hosts the classic navigation's next-direction indicator view and drives it through API calls.
 * The view is created once, in onContentViewCreate. Ids 10003, 10001 and 10002 update its data,
 * show it and hide it. Orientation and day/night style changes are forwarded to it, and it is
 * released on destroy. Every access is null-safe, so calls made before creation or after destroy
 * do nothing.
 */
package com.baidu.navisdk.pronavi.ui.ugc

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.module.newguide.interfaces.IRGNextDirectionIndicatorView
import com.baidu.navisdk.module.newguide.subviews.guides.NextDirectionGuideView
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.model.RGFollowGuideModel
import com.baidu.navisdk.util.common.LogModule

class RGGuideFollowComponent(uiContext: RGUiContext) : RGUiComponent<RGUiContext>(uiContext) {

    /**
     * 经典导航，下一条语句路口的视图
     */
    private var mNextDirectionIndicatorView: IRGNextDirectionIndicatorView? = null

    override fun onContainerViewCreate(id: Int, containerView: View?): ViewGroup? {
        super.onContainerViewCreate(id, containerView)
        // Returns null when the container is not a ViewGroup.
        return (containerView as? ViewGroup)
    }

    override fun onContentViewCreate(id: Int, contentView: View?): View? {
        super.onContentViewCreate(id, contentView)
        // Repeated content callbacks reuse the existing view. A null or non-ViewGroup contentView
        // is passed through as null.
        if (mNextDirectionIndicatorView == null) {
            mNextDirectionIndicatorView =
                NextDirectionGuideView(this.uiContext.getActivity(), contentView as? ViewGroup, uiContext.getScreenConfig())
        }
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        mNextDirectionIndicatorView?.release()
        // Clearing the field makes later API calls no-ops. It also lets a new onContentViewCreate
        // build a fresh view.
        mNextDirectionIndicatorView = null
    }

    /**
     * 隐藏经典引导面板随后信息
     */
    private fun hideFollowView(isNeedAnim: Boolean) {
        // Hiding is skipped when the view is absent or already hidden. isNeedAnim chooses between
        // the animated and the immediate hide.
        if (mNextDirectionIndicatorView != null && mNextDirectionIndicatorView?.isShowing() == true) {
            if (LogModule.PRO_NAV.isEnabled()) {
                LogModule.PRO_NAV.e(tag, "隐藏经典诱导面板随后信息")
            }
            if (isNeedAnim) {
                mNextDirectionIndicatorView?.hideWithAnim()
            } else {
                mNextDirectionIndicatorView?.hide()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // The current orientation and containerView let the view relayout itself.
        mNextDirectionIndicatorView?.let { it.onOrientationChanged(orientation, containerView) }
    }

    override fun getFuncName(): String {
        return "RGGuideFollowComponent"
    }

    override fun onUpdateStyle(isDayStyle: Boolean) {
        super.onUpdateStyle(isDayStyle)
        mNextDirectionIndicatorView?.updateStyle(isDayStyle)
    }

    override fun execute(api: Api): Result? {
        return when (api.id) {
            10003 -> {
                // paramA must be null or an RGFollowGuideModel. Any other type makes the cast
                // throw.
                updateFollowGuideData(api.get<Any?>("paramA") as RGFollowGuideModel?)
                null
            }

            10001 -> {
                showNextDirectionIndicatorView()
                null
            }

            10002 -> {
                // paramA here is read as a Boolean that selects the animated hide.
                hideFollowView(api.getBoolean("paramA"))
                null
            }

            else -> {
                // Ids not listed here go to the base class. The three handled ids always return
                // null.
                super.execute(api)
            }
        }
    }

    private fun showNextDirectionIndicatorView() {
        // The view is shown only if it has been created; show is given null.
        mNextDirectionIndicatorView?.show(null)
    }

    private fun updateFollowGuideData(followGuideModel: RGFollowGuideModel?) {
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e(tag, "updateFollowGuideData: $followGuideModel")
        }
        mNextDirectionIndicatorView?.updateData(followGuideModel)
    }

    override fun isNeedAnim(): Boolean {
        return false
    }

}
