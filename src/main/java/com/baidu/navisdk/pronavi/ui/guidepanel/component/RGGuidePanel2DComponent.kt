/*
 * Binds a 2D guide panel to the bnav_rg_2d_panel container and passes it lane-line state and
 * panel-show models. The container takes click listeners with empty handlers, so clicks stop at
 * the panel. This class never creates the IGuidePanel itself: subclasses supply it and the
 * device-state view through the protected setters, and can register the panel-show observer
 * exposed here. The showBorderView flag, set from the model's show type, is shared state that
 * suppresses lane-line updates while it is true.
 */
package com.baidu.navisdk.pronavi.ui.guidepanel.component

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.module.newguide.subviews.guides.RGMMDeviceStateViewNew
import com.baidu.navisdk.pronavi.data.vm.LaneLineViewModel
import com.baidu.navisdk.pronavi.data.vm.routeguide.classic.RGMultiGuidePanelShowModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.base.RGUiModuleGroup
import com.baidu.navisdk.pronavi.ui.guidepanel.IGuidePanel
import com.baidu.navisdk.util.common.LogModule

open class RGGuidePanel2DComponent(context: RGUiContext) : RGUiModuleGroup<RGUiContext>(context) {
    private var guidePanel2DView: IGuidePanel? = null

    private var deviceStateView: RGMMDeviceStateViewNew? = null

    private var showBorderView = false

    /**
     * This observer is not registered in this class. Subclasses get it through
     * getPanelShowDataObserver and observe it on their own data source.
     */
    private val panelShowDataObserver = Observer<RGMultiGuidePanelShowModel> { model ->
        onGuideViewModelChanged(model)
    }

    /**
     * isCarLifePanel compares against this name, so a subclass that overrides it gets false there.
     */
    override fun getFuncName(): String {
        return "GuidePanelCarLife"
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onContainerViewCreate(orientation: Int, parentModuleContentView: View?): ViewGroup? {
        // If the parent view is null or lacks the id, containerView becomes null and the listener
        // below is not set.
        containerView = parentModuleContentView?.findViewById(R.id.bnav_rg_2d_panel)
        containerView?.setOnClickListener {
            onContainerClick(it)
        }
        return containerView
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
    }

    override fun initLiveData() {
        // When the view model is missing, no lane-line observer is registered. Otherwise the
        // component is the lifecycle owner, so updates follow its lifecycle.
        getUiContext().getViewModel(LaneLineViewModel::class.java)?.run {
            getLaneLineDisplayState().observe(this@RGGuidePanel2DComponent, Observer { state: Boolean ->
                onLaneLineStateChanged(state)
            })
        }
    }

    // 空实现，仅拦截点击事件
    private fun onContainerClick(view: View) {

    }

    private fun onLaneLineStateChanged(state: Boolean) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e("${tag}:", "mLaneLineDisplayState: state = $state")
        }
        // While the border view is shown, lane-line states are dropped, not queued. A state that
        // arrives then is never applied, even after border mode ends.
        if (!showBorderView) {
            guidePanel2DView?.updateLaneLineState(state)
        }
    }

    open fun initView() {
        // In this class the panel is still null here, so this does nothing unless a subclass set
        // the panel before initView runs.
        guidePanel2DView?.setAlpha(0f)
        // The device-state view is built from whatever containerView and orientation exist when
        // initView is called.
        deviceStateView = RGMMDeviceStateViewNew(getUiContext().getContext(), containerView, getUiContext().getOrientation())
        // This replaces any listener set in onContainerViewCreate on the same view. Both handlers
        // are empty, so either way clicks are only consumed.
        containerView?.setOnClickListener {
            onPanelClick(it)
        }
    }

    // 空实现，仅拦截点击事件
    private fun onPanelClick(view: View) {
    }

    private fun onGuideViewModelChanged(model: RGMultiGuidePanelShowModel) {
        if (LogModule.PRO_NAV.isLoggable()) {
            LogModule.PRO_NAV.e("${tag}:", "getGuideViewLiveData: model = $model")
        }
        // A show type of 2 turns border mode on. Any other value, for example 1, turns it off, so
        // lane-line updates pass through again.
        showBorderView = model.getShowType() == 2
        guidePanel2DView?.updateShowModel(model)
    }

    /** Whether the panel shows, for those who ask the panel's view model; this panel keeps none. */
    open fun updateGuidePanelShowStatus(isShow: Boolean) {
    }

    /** Shows the panel's device-state view; this panel's shows with the panel. */
    open fun showDeviceStateView() {
    }

    /** Whether this is the CarLife panel itself (not a subclass's panel). */
    protected fun isCarLifePanel(): Boolean = getFuncName() == "GuidePanelCarLife"

    protected fun isShowBorderView(): Boolean {
        return showBorderView
    }

    /**
     * Changes the border flag without a model, which directly controls whether
     * onLaneLineStateChanged forwards states.
     */
    protected fun setShowBorderView(isShow: Boolean) {
        showBorderView = isShow
    }

    protected fun getGuidePanel2DView(): IGuidePanel? {
        return guidePanel2DView
    }

    protected fun getDeviceStateView(): RGMMDeviceStateViewNew? {
        return deviceStateView
    }

    protected fun setGuidePanel2DView(guidePanel2DView: IGuidePanel?) {
        this.guidePanel2DView = guidePanel2DView
    }

    protected fun setDeviceStateView(deviceStateView: RGMMDeviceStateViewNew?) {
        this.deviceStateView = deviceStateView
    }

    protected fun getPanelShowDataObserver(): Observer<RGMultiGuidePanelShowModel> {
        return panelShowDataObserver
    }
}
