/*
 * Runs the small-screen variant of the 2D guide panel. Its panel view sits in a fixed container
 * found in the parent view and gets panel data from its own view model. A Lottie animation holder
 * in the same container is driven by the Lottie view model. onCreate builds the holder and
 * subscribes it, initLiveData subscribes the panel, and onDestroy removes only the panel observer.
 * On a configuration change, the panel and holder get the new orientation and the current Lottie
 * data is applied again.
 */
package com.baidu.navisdk.pronavi.ui.guidepanel.component

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.pronavi.data.vm.RGGuidePanelLottieViewVM
import com.baidu.navisdk.pronavi.data.vm.routeguide.RGGuidePanelSSViewVM
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.guidepanel.RGGuidePanelSSView
import com.baidu.navisdk.pronavi.ui.guidepanel.lottie.RGGuidePanelLottieHolder
import com.baidu.navisdk.util.common.LogModule

class RGGuidePanelSSComponent(context: RGUiContext) : RGGuidePanel2DComponent(context) {
    private var rgGuidePanelSSViewVM: RGGuidePanelSSViewVM? = null

    private var guidePanelLottieHolder: RGGuidePanelLottieHolder? = null

    override fun onContainerViewCreate(orientation: Int, parentModuleContentView: View?): ViewGroup? {
        // A null parent view gives a null container, and initView and the Lottie holder then have
        // nothing to work on.
        containerView = parentModuleContentView?.findViewById(R.id.bnav_rg_small_screen_guide_panel_container)
        return containerView
    }

    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View {
        // The view is created once and then reused on later calls, whatever the orientation.
        if(getGuidePanel2DView() == null){
            setGuidePanel2DView(RGGuidePanelSSView(mContext as RGUiContext))
        }
        return getGuidePanel2DView() as RGGuidePanelSSView
    }

    override fun initLiveData() {
        super.initLiveData()
        rgGuidePanelSSViewVM = (mContext as RGUiContext).getViewModel(RGGuidePanelSSViewVM::class.java)
        rgGuidePanelSSViewVM?.getLiveData()?.observe(this, getPanelShowDataObserver())

    }
    override fun getFuncName(): String = "RGGuidePanelSSComponent"

    override fun initView() {
        getGuidePanel2DView()?.setPanelOffset(0.0f)

        // Consumes clicks on the panel
        containerView?.setOnClickListener {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        rgGuidePanelSSViewVM?.getLiveData()?.removeObserver(getPanelShowDataObserver())
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration is treated as portrait for both the panel and the Lottie layout.
        getGuidePanel2DView()?.setOrientation(newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
        guidePanelLottieHolder?.updateLayout(containerView, newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
        // After the layout changes, the current Lottie value is applied again. With no view model
        // or no value, the animation is hidden.
        val viewModel = (context as RGUiContext).getViewModel(RGGuidePanelLottieViewVM::class.java)
        handleLottieAnimator(
            if(viewModel != null) {
                viewModel.getLiveData()?.value
            } else {
                null
            }
        )
    }

    override fun onCreate() {
        super.onCreate()
        // The holder looks for the animation view inside containerView by the given id, in
        // small-screen mode.
        guidePanelLottieHolder = RGGuidePanelLottieHolder(containerView, R.id.bnav_rg_ss_guide_panel_lottie_anim_view, isSSGuide = true)
        (context as RGUiContext).getViewModel(RGGuidePanelLottieViewVM::class.java)?.let { viewModel ->
            viewModel.getLiveData().observe(this,this::handleLottieAnimator)
        }
    }

    private fun handleLottieAnimator(lottieAnimatorData: RGGuidePanelLottieViewVM.LottieAnimatorData?) {
        if(LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "handleLottieAnimator: $lottieAnimatorData")
        }
        // Null data hides the animation, and any other data is shown.
        if (lottieAnimatorData == null) {
            guidePanelLottieHolder?.hideAnimator()
        } else {
            guidePanelLottieHolder?.showAnimator(lottieAnimatorData)
        }
    }
    override fun disposeCutoutSafetyPadding() {
        super.disposeCutoutSafetyPadding()
    }
}
