/*
 * Shows a vertical popup of map-mode buttons under an anchor view while the fixed button
 * collection is visible and the screen is landscape. Visibility changes from FixedButtonCollect
 * and orientation changes both lead to show2D3DPanel or hide2D3DPanel. Showing builds an
 * RGNaviPlayView from the MultiMapSwitchViewModel's current button list and places it in a
 * PopupWindow. Any dismissal (click, timeout, outside touch, orientation change or destroy)
 * cancels the hide timer and sets the collection's visibility back to GONE. A button click turns
 * its key into a MultiMapState and passes it to both multi-map view models.
 */
package com.baidu.navisdk.pronavi.icar.ui.multimap

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.lifecycle.Observer
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.vm.RGMultiMapStateViewVM
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.buttoncollect.data.RGBtnData
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect
import com.baidu.navisdk.pronavi.ui.buttoncollect.multimapswitch.MultiMapSwitchViewModel
import com.baidu.navisdk.pronavi.ui.buttoncollect.naviplay.RGNaviPlayView
import com.baidu.navisdk.ui.util.ResUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils

class RGICar2D3DBtnComponent(context: RGUiContext) : RGUiComponent<RGUiContext>(context), RGNaviPlayView.OnClickListener{

    override fun getFuncName(): String {
        return "RGICar2D3DBtnComponent"
    }

    override fun onCreate() {
        super.onCreate()
        val fixedBtnCollectVM = context.getViewModel(FixedButtonCollect::class.java)
        fixedBtnCollectVM?.visibilityLD?.observe(
            this,
            Observer<Int> { visibility: Int? ->
                if (visibility == View.VISIBLE) {
                    // When visible but in portrait, nothing happens here: the panel is neither
                    // shown nor hidden.
                    if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        show2D3DPanel()
                    }
                } else {
                    hide2D3DPanel()
                }
            }
        )
        val multiMapSwitchVM = uiContext.getViewModel(MultiMapSwitchViewModel::class.java)
        multiMapSwitchVM?.btnDataListLD?.observe(this, m2D3DObserver)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissal also runs the dismiss listener, so visibility is reset to GONE.
        hide2D3DPanel()
    }

    private val m2D3DObserver by lazy<Observer<java.util.ArrayList<RGBtnData>>> {
        // No handling here; the panel reads the current list when it is shown
        Observer { }
    }

    private fun show2D3DPanel() {
        val anchorView = get2D3DAnchorView()
        // Without an anchor no popup is built, and the collection's visibility is left unchanged.
        if (anchorView == null) {
            val log = LogModule.PRO_NAV
            if (log.isDebugEnabled()) log.e(tag, "showNaviPlay: anchor view is null")
            return
        }
        //构建panel 布局
        val appContext: Context = context.getApplicationContext()
        val naviPlayView  = RGNaviPlayView(appContext)
        val multiMapVM = uiContext.getViewModel(MultiMapSwitchViewModel::class.java)
        val naviPlayBtnList = multiMapVM?.btnDataListLD?.value
        with(naviPlayView){
            orientation = LinearLayout.VERTICAL
            ResUtils.setBackground(this, R.drawable.bnav_rg_btn_new_transparency_bg)
            setData(naviPlayBtnList, 2)
            setOnClickListener(this@RGICar2D3DBtnComponent)
        }
        val padding: Rect =
            get9BgPadding(R.drawable.bnav_rg_btn_new_transparency_bg)

        //计算popwindow高度
        val contentHeight: Int = naviPlayView.calculateHeight(naviPlayBtnList?.size?:0)
        // Height is the background padding plus the rows. For example, padding of 8 top and 8
        // bottom with content of 200 gives 216 px. Width is fixed to the icar button size.
        val height: Int = padding.top + padding.bottom + contentHeight
        val rgIcarActionBtnSize: Int =
            com.baidu.navisdk.util.jar.JarUtils.getResources()
                .getDimensionPixelSize(R.dimen.nsdk_rg_icar_land_btn_size)

        // The old popup's listener is cleared before it is dismissed. Otherwise replacing it would
        // cancel the timer and set visibility to GONE right after a show was requested.
        mPopupWindow?.setOnDismissListener(null)
        mPopupWindow?.dismiss()
        //构建popwindow
        mPopupWindow = PopupWindow(
            naviPlayView,
            rgIcarActionBtnSize,
            height,
            true
        )

        mPopupWindow?.setOutsideTouchable(true)
        mPopupWindow?.setOnDismissListener {
            cancelHideTimeout()
            val naviPlayShowVM = context.getViewModel(FixedButtonCollect::class.java)
            if (naviPlayShowVM != null) {
                //更新NaviPlay 全览按钮UI
                naviPlayShowVM.updateVisibility(View.GONE)
            }
        }

        // The x offset centres the popup under the anchor. An anchor 120 px wide with an 80 px
        // button gives 20. A button wider than the anchor gives a negative offset.
        mPopupWindow?.showAsDropDown(anchorView, (anchorView.width - rgIcarActionBtnSize) / 2, 0)

        // The hide timer is armed with 10000. The dismiss listener cancels it when the popup
        // closes first.
        startHideTimeout(
            10000
        )
    }

    private var mPopupWindow: PopupWindow? = null

    private fun hide2D3DPanel() {
        // Does nothing when no popup was created or it is already closed.
        if (mPopupWindow?.isShowing == true) {
            mPopupWindow?.dismiss()
        }
    }

    private fun get2D3DAnchorView(): View? {
        // A null result or null data yields null, and the panel is then not shown.
        val result: Result? = uiContext.apiCenter.target("RGBucketGroupComponent").api(2020).call()
        return result?.getData() as View?
    }

    /**
     * Returns an empty rect when the drawable is missing or loading throws, so the popup height is
     * the content alone.
     */
    private fun get9BgPadding(resId: Int): Rect {
        val rect = Rect()
        try {
            val drawable: Drawable? = JarUtils.getResources().getDrawable(resId)
            drawable?.getPadding(rect)
        } catch (e: Exception) {
            val log = LogModule.PRO_NAV
            if (log.isDebugEnabled()) log.e(tag, "portBgPaddingRect exception: $e")
        }
        return rect
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val fixedBtnCollectVM = context.getViewModel(FixedButtonCollect::class.java)
            // A missing view model counts as GONE, so the panel stays hidden.
            val visibility = fixedBtnCollectVM?.visibilityLD?.value ?: View.GONE
            if (visibility == View.VISIBLE) {
                show2D3DPanel()
            }
        } else {
            hide2D3DPanel()
        }
    }

    override fun onClickNaviPlayView(btnData: RGBtnData, view: View) {
        val displayText = btnData.key
        val log = LogModule.PRO_NAV
        if (log.isDebugEnabled()) log.e(tag, "onClickMultiMapSwitchBtn: $btnData, $displayText")

        val multiMapStateVM = uiContext.getViewModel(RGMultiMapStateViewVM::class.java)
        // The key must match a MultiMapState constant name exactly, or valueOf throws
        // IllegalArgumentException before either view model is updated.
        multiMapStateVM?.onUserSwitchState(MultiMapState.valueOf(displayText))
        val multiMapVM = uiContext.getViewModel(MultiMapSwitchViewModel::class.java)
        multiMapVM?.onChangeCurMultiMapState(MultiMapState.valueOf(displayText))
        hide2D3DPanel()
    }

    override fun hideByTimeOut() {
        val log = LogModule.PRO_NAV
        if (log.isDebugEnabled()) log.e(tag, "hideByTimeOut: ")
        hide2D3DPanel()
    }
}
