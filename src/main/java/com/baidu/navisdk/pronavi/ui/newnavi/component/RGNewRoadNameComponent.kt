/*
 * Drives the current-road-name view during route guidance by creating it, binding it to its
 * container, and showing, hiding or refreshing it as navigation states, view-model LiveData,
 * reroute and yaw events and configuration changes arrive. The road-name view model feeds the
 * speed limit and show/hide flag straight to the view, and the highway model's ENTER state
 * triggers a spoken announcement at most once per 24 hours. Every show call reads the view model's
 * current data value, and show decisions on state changes, reroute and configuration changes go
 * through isShowCurRoadNameView. onCreate builds the view before binding observers, so values they
 * receive reach an existing view instead of being dropped by the null-safe calls.
 */
package com.baidu.navisdk.pronavi.ui.newnavi.component

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import com.baidu.navisdk.apicenter.Api
import com.baidu.navisdk.apicenter.Result
import com.baidu.navisdk.comapi.setting.BNSettingManager
import com.baidu.navisdk.comapi.tts.TTSModel
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.interfaces.IPictureProcessing
import com.baidu.navisdk.pronavi.data.model.RGHighwayM
import com.baidu.navisdk.pronavi.data.vm.CurRoadNameVM as RGCurRoadNameViewVM
import com.baidu.navisdk.pronavi.data.vm.multiroute.RGMultiRouteTabVM
import com.baidu.navisdk.pronavi.logic.roadname.RGCurRoadName
import com.baidu.navisdk.pronavi.ui.base.RGUiComponent
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGCurRoadNameView
import com.baidu.navisdk.util.common.LogModule

class RGNewRoadNameComponent(context: RGUiContext) : RGUiComponent<RGUiContext>( context), IPictureProcessing {
    override fun getFuncName(): String {
        return "RGNewRoadNameComponent"
    }
    var mRoadNameView: RGCurRoadNameView? = null
    var roadNameVM:RGCurRoadNameViewVM? = null
    var routeTabVM: RGMultiRouteTabVM? = null
    override fun containerId(): Int {
        return R.id.bnav_rg_cur_road_name_container
    }
    override fun onContentViewCreate(orientation: Int, parentModuleContentView: View?): View? {
        return super.onContentViewCreate(orientation, parentModuleContentView)
    }
    override fun onEnterFSM(orgState: String?, destState: String?, params: Bundle?) {
        super.onEnterFSM(orgState, destState, params)
        // Runs before the destination switch, so leaving EnlargeRoadmap while orientation equals 2
        // notifies the view even when the new state then hides it.
        if ("EnlargeRoadmap" ==orgState && 2 == orientation ) {
            mRoadNameView?.onEnlargeRoadmap()
        }
        // Destination states not listed here leave the view's visibility as it was.
        when(destState) {
            "NaviReady",
            "ArriveDest",
            "NearbySearch",
            "DynamicLayer",
            "BrowseMap" -> { //不显示View
                mRoadNameView?.hide()
            }
            "IndoorPark" -> {
                // Coming from IndoorParkBrowse, the view keeps whatever visibility it already had.
                if ("IndoorParkBrowse" != orgState) {
                    mRoadNameView?.hide()
                }
            }
            "Voice" -> {
                mRoadNameView?.hide()
            }
            "Highway",
            "SimpleGuide" -> { //满足显示条件时显示
                if(isShowCurRoadNameView()) {
                    mRoadNameView?.show(getCurShowData())
                }
            }
            "EnlargeRoadmap" -> {
                if(isShowCurRoadNameView()) {
                    mRoadNameView?.show(getCurShowData())
                }
                if ( 2 == orientation ) {
                    mRoadNameView?.refreshRoadmap()
                }
            }
        }
    }
    override fun onCreate() {
        super.onCreate()
        initRoadNameView()
        bindRoadNameVM()
    }

    private fun bindRoadNameVM() {
        roadNameVM = context.getViewModel(RGCurRoadNameViewVM::class.java)
        routeTabVM = context.getViewModel(RGMultiRouteTabVM::class.java);
        roadNameVM?.let {
            it.getCurRoadSpeedLimit().observe(this, { speed ->
                onSpeedLimitChanged(speed)
            })

            it.getIsShowRoadNameLiveData().observe(this, { isShow ->
                onRoadNameStateChanged(isShow)
            })
        }
        routeTabVM?.getMultiRouteTabViewStateLiveData()?.observe(this, { isShow ->
            onRouteTabChanged(isShow)
        });
        context.getModel(RGHighwayM::class.java)?.let {
            it.getState().observe(this, { state ->
                onHighwayStateChanged(it, state)
            })
        }
    }

    private fun getCurShowData(): RGCurRoadName.RGCurRoadNameShowData? {
        return roadNameVM?.getCurShowDataLV()?.value
    }

    private fun onHighwayStateChanged(
        highwayM: RGHighwayM,
        state: RGHighwayM.HighwayState?
    ) {
        val playText = highwayM.playData?.playText
        val logModule = LogModule.PRO_NAV
        if (logModule.isOpen()) {
            logModule.e(tag, "RGHighwayM state: $state, playText: [$playText]")
        }
        // Only an ENTER state with non-blank text can speak; other states and blank text do
        // nothing beyond logging.
        if (state == RGHighwayM.HighwayState.ENTER && !playText.isNullOrBlank()) {
            val currentTimeMillis = System.currentTimeMillis()
            val lastRegTime = BNSettingManager.getHighwayPlayTtsTime()
            // The window is measured from the last time something was actually played, because the
            // timestamp is stored only after playTTS. For example, a stored time 23 hours ago
            // returns here, while 25 hours ago plays and stores the current time.
            if (currentTimeMillis - lastRegTime <= 24 * 60 * 60 * 1000L) {
                if (logModule.isOpen()) {
                    logModule.e(tag, "RGHighwayM:播报间隔小于24小时，不播报")
                }
                return
            }
            val playTtsModel = TTSModel.Builder(playText)
                .setBPreempt(true)
                .build()
            TTSPlayerControl.playTTS(playTtsModel)
            BNSettingManager.putHighwayPlayTtsTime(currentTimeMillis)
        }
    }

    private fun initRoadNameView() {
        val roadName =
            RGCurRoadNameView(context, context.mapView, context.mapModel, context.mapController)
        mRoadNameView = roadName
        // containerView is the base class's container, resolved through containerId.
        roadName.bindView(containerView)
    }

    private fun onSpeedLimitChanged(speed: Int?) {
        // A null speed is passed on as 0.
        mRoadNameView?.setSpeedLimit(speed ?: 0)
    }

    private fun onRoadNameStateChanged(isShow: Boolean?) {
        if (isShow == true) {
            mRoadNameView?.show(getCurShowData())
        } else {
            mRoadNameView?.hide()
        }
    }

    private fun onRouteTabChanged(isShow: Boolean?) {
        // The isShow value is ignored; a null isLandscape counts as not landscape, so portrait
        // never refreshes.
        if (context.isLandscape == true) {
            // 横屏时才需要刷新
            mRoadNameView?.refresh()
        }
    }

    override fun getChildViews(): Array<View>? {
        return mRoadNameView?.views
    }

    override fun onUpdateStyle(dayStyle: Boolean) {
        super.onUpdateStyle(dayStyle)
        mRoadNameView?.updateVisibility(dayStyle)
    }

    override fun execute(api: Api): Result? {
        // Any other id yields null, which tells the caller this component did not handle the
        // request.
        if (api.id == 11111) {
            return Result.obtain().setData(mRoadNameView)
        }
        return null
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A fresh view is created and bound in place of the old reference, so speed and visibility
        // must be reapplied below, since the new view has none of the earlier data.
        initRoadNameView()
        mRoadNameView?.refresh()
        updateCurRoadData()

    }

    override fun onDestroy() {
        super.onDestroy()
        mRoadNameView?.destroy()
    }

    private fun isShowCurRoadNameView() : Boolean {
        // With no view model, or no LiveData, the view is treated as allowed to show.
        return roadNameVM?.getIsShowRoadNameLiveData()?.isPassed ?: true
    }

    private fun updateCurRoadData() {
        mRoadNameView?.let {
            // Uses the same null-to-0 rule as onSpeedLimitChanged, so a rebuilt view matches one
            // updated through the observer.
            val speed = roadNameVM?.getCurRoadSpeedLimit()?.value ?: 0
            it.setSpeedLimit(speed)
            if (isShowCurRoadNameView()) {
                val data = getCurShowData()
                it.show(data)
            } else {
                it.hide()
            }
        }
    }

    override fun handlerReRouteComplete() {
        super.handlerReRouteComplete()
        // Only ever shows here; if showing is not allowed, the view stays as yawing left it.
        if(isShowCurRoadNameView()) {
            val data = getCurShowData()
            mRoadNameView?.show(data)
        }
    }

    override fun handlerYawing() {
        super.handlerYawing()
        // Paired with handlerReRouteComplete, which can show the view again once the new route is
        // ready.
        mRoadNameView?.hide()
    }

    override fun onSizeChanged() {
        super.onSizeChanged()
        mRoadNameView?.stop()
    }
}
