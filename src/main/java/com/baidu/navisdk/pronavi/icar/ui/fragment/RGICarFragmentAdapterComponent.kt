/*
 * Hosts fragment views in a side panel during iCar navigation and shows a tappable dimming mask
 * whenever that panel holds anything. The component gets the container and mask from the parent
 * content view. A layout listener on the container then switches the mask on or off by child
 * count, and tapping the mask sends a back press to the activity. The container's margins and size
 * are set from the orientation at creation and again on each configuration change. The companion
 * puts the same landscape numbers into a fragment argument Bundle.
 */
package com.baidu.navisdk.pronavi.icar.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.AppContextHolder
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.util.IcarPanelDimens
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.routeguide.mapmode.subview.MapModeSubviewManager
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

class RGICarFragmentAdapterComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context) {

    private var maskLayerView: View? = null
    /**
     * Created once and reused each time the mask is shown, so showing the mask again attaches the
     * same listener instance.
     */
    private val maskLayerViewOnClickListener by lazy {
        View.OnClickListener {
            // With an empty container a tap does nothing, so back is only pressed while a fragment
            // view is present.
            if (containerView?.childCount?.let { count ->  count > 0} == true) {
                AppContextHolder.getInstance().getActivity()?.onBackPressed()
            }
        }
    }

    override fun onContainerViewCreate(orientation: Int, parentModuleContentView: View?): ViewGroup? {
        maskLayerView = parentModuleContentView?.findViewById(R.id.bnav_fragment_container_mask_layer)
        return parentModuleContentView?.findViewById(R.id.bnav_fragment_container)
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Reads the orientation field only after the base handling has run, then redoes margins
        // and size for it.
        changeFragmentLayout(orientation)
    }


    private fun hideMaskLayer() {
        maskLayerView?.apply {
            setBackgroundResource(0)
            setOnClickListener(null)
            // Clearing the listener does not reset clickability on Android, so this is set
            // explicitly to let taps pass through the cleared mask.
            isClickable = false
        }
    }
    private fun showMaskLayer() {
        maskLayerView?.apply {
            setBackgroundResource(R.color.bnav_mask_layer_bg)
            // Setting a listener makes the view clickable, so the tinted mask takes taps meant for
            // the views under it.
            setOnClickListener(maskLayerViewOnClickListener)
        }
    }

    private fun changeFragmentLayout(orientation: Int) {
        if (LogModule.PRO_NAV.isLoggable()) LogModule.PRO_NAV.printLog(tag, "changeFragmentLayout: $orientation")
        containerView?.apply {
            // The cast requires the container's layout params to be MarginLayoutParams; anything
            // else, or null, throws here.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //横屏
                params.apply {
                    leftMargin = getMarginLeft()
                    // Uses the same dimension resource as the bundle width in buildArguments, so
                    // the container and the fragment agree on the landscape width; height is left
                    // unchanged in this branch.
                    width = JarUtils.getResources().getDimensionPixelOffset(IcarPanelDimens.getPanelWidthRes())
                    topMargin = getMarginTop()
                }
            } else {
                //竖屏
                params.apply {
                    topMargin = 0
                    leftMargin = 0
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
            requestLayout()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Runs on every layout pass, so adding or removing a fragment view also toggles the mask;
        // it is registered once and never removed.
        containerView?.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (LogModule.PRO_NAV.isLoggable()) LogModule.PRO_NAV.printLog(tag, "addOnLayoutChangeListener childCount: " + containerView?.childCount)
            if (containerView?.childCount?.let { count ->  count > 0} == true) {
                showMaskLayer()
            } else {
                hideMaskLayer()
            }
        }
        // Applies the first layout here, since onConfigurationChanged only covers later changes.
        changeFragmentLayout(orientation)

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the tint and click handling so the mask does not stay active after the component
        // is destroyed.
        hideMaskLayer()
    }

    override fun getFuncName(): String {
        return "RGICarFragmentAdapterComponent"
    }

    companion object {

        fun getMarginLeft(): Int {
            // Sum of the panel margin, the shadow inset and the subview manager's left offset,
            // e.g. 16 + 4 + 0 = 20 px.
            return JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_icar_left_panel_margin_left) + JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_guide_panel_icar_l_shadow_left) + MapModeSubviewManager.getInstance().getLeftOffset()
        }

        fun getMarginTop(): Int {
            return MultiMapSizeUtil.getTopMargin()
        }

        fun getPanelWidth() : Int {
            // Content height minus top margin, e.g. 1000 - 80 = 920 px; buildArguments sends it as
            // the landscape height.
            return MultiMapSizeUtil.getContentHeight() - getMarginTop()
        }

        @JvmOverloads
        fun buildArguments(arguments: Bundle? = null): Bundle {
            val bundle = arguments ?: Bundle()
            bundle.putBoolean("is_icar", MultiMapSizeUtil.isICar())
            if (MultiMapSizeUtil.isICar()) {
                bundle.putInt("icar_fragment_land_width", JarUtils.getResources().getDimensionPixelOffset(IcarPanelDimens.getPanelWidthRes())) // 横屏下fragment的宽度
                bundle.putInt("icar_fragment_land_margin_left", getMarginLeft()) // 横屏下fragment距离左侧的边距
                bundle.putInt("icar_fragment_land_margin_top", getMarginTop())
                bundle.putInt("icar_fragment_land_height", getPanelWidth())
            }
            return bundle
        }
    }
}
