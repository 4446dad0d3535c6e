/*
 * Builds the navigation map UI frame for flip devices: it supplies map feature switches, a state
 * machine, components and a style setup, and toggles the car logo and speech input as the frame is
 * shown or hidden. attach runs the base attach, then attachStateMachine, then configures the
 * RGSmallScreenUiContext with a style adapter built from the flip cloud config and calcFactor.
 * Every FSM transition is intercepted, and back presses are consumed unless the constructor extras
 * turned that off. The car logo set before showing is cleared before hiding, so those two hooks
 * work as a pair.
 */
package com.baidu.navisdk.pronavi.smallscreen.flipdevice

import android.content.res.Configuration
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import com.baidu.navisdk.asr.AsrController
import com.baidu.navisdk.comapi.mapcontrol.BNMapController
import com.baidu.navisdk.framework.AppContextHolder
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pronavi.base.StyleAdapterWrapper
import com.baidu.navisdk.pronavi.smallscreen.bucket.RGSSLeftBucketComponent
import com.baidu.navisdk.pronavi.smallscreen.bucket.RGSSRightBucketComponent
import com.baidu.navisdk.pronavi.smallscreen.debug.RGSSTestDebugGateComponent
import com.baidu.navisdk.pronavi.test.uiadapter.RGUiAdapterTestComponent
import com.baidu.navisdk.pronavi.smallscreen.state.BasicState
import com.baidu.navisdk.pronavi.smallscreen.state.SimpleGuideState
import com.baidu.navisdk.pronavi.smallscreen.state.SmallScreenState
import com.baidu.navisdk.pronavi.smallscreen.uiframe.RGSmallScreenBaseUiFrame
import com.baidu.navisdk.pronavi.smallscreen.uiframe.RGSmallScreenUiContext
import com.baidu.navisdk.pronavi.ui.base.BaseUiFrame
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.guidepanel.component.RGGuidePanelSSComponent
import com.baidu.navisdk.ui.adapter.ElementAdapterHelper
import com.baidu.navisdk.ui.adapter.ElementViewAdapter
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.util.common.LogModule
import java.io.IOException

/**
 * 翻转设备地图界面
 */
class RGSmallScreenCarUiFrame(context: RGSmallScreenUiContext, rootView: View?, extraParam: Bundle?) : RGSmallScreenBaseUiFrame<RGSmallScreenUiContext>(context, rootView) {

    /**
     * 是否拦截返回键
     */
    private var isInterceptBack = true

    /**
     * Only a non-null extras bundle can change isInterceptBack; with null extras, back presses
     * stay intercepted.
     */
    init {
        if (extraParam != null) {
            if (LogModule.PRO_NAV.isEnabled) {
                LogModule.PRO_NAV.log(TAG, "RGSmallScreenCarUiFrame init: $extraParam")
            }
            // A missing device_type reads as an empty string, so only an exact match with this
            // literal lets back presses pass through.
            if ("samsung" == extraParam.getString("device_type", ""))  {
                isInterceptBack = false
            }
        }
    }

    /**
     * 配置开关<br></br>
     * 1、默认值：OFF, 不显示3DCarLogo<br></br>
     * 2、默认值：OFF, 不显示小度人物。<br></br>
     */
    override fun configNaviFunSwitch(): HashMap<String, Any>? {
        // Every switch is off except map_2d_look, and dpiscale is derived from the current map
        // settings at call time.
        val map = HashMap<String, Any>(4, 1f)
        map["compass"] = false
        map["dpiscale"] = calcDpiScale()
        map["map_2d_look"] = true
        map["3dcarlogo"] = false
        map["clickRouteSwitch"] = false
        map["xiaoDu"] = false
        map["xiaoDuSceneaid"] = false
        map["ugcDetail"] = false
        map["isSimpleGuideModel"] = false
        map["isShowServiceAreaList"] = false
        return map
    }

    override fun onConfigurationChanged(newConfig: Configuration, newRootView: View) {
        super.onConfigurationChanged(newConfig, newRootView)
                val mapSettings = mContext.getMapSettings()
        // Any orientation other than landscape, including undefined, is treated as portrait.
        mapSettings?.setPortrait(newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE)
        val viewAngleController = mContext.getViewAngle()
        // The view angle is reapplied with the same arguments as in onShowAfter4SwitchUiFrame, so
        // both paths leave the map with the same angle setup.
        if (viewAngleController != null) {
            viewAngleController.setViewAngle(rootView, 1, mContext, null)
            viewAngleController.setViewAngleMode(rootView, mContext)
        }
    }

    /**
     * Registers BasicState first, then the two other states with basicState passed as the second
     * argument, and then removes the state looked up by the name SimpleGuide.
     */
    fun attachStateMachine() {
        val basicState = BasicState(this)
        addState(basicState)
        addState(SimpleGuideState(this), basicState)
        addState(SmallScreenState(this), basicState)
        //翻译设备，不能进入简单引导页面
        removeState(getState("SimpleGuide"))
    }

    override fun initOnlyICarModule() {
        super.initOnlyICarModule()
    }

    override fun initOnlyPhoneModule() {
        super.initOnlyPhoneModule()
    }

    override fun initCommonModule() {
        super.initCommonModule()
        // The two bucket components and the guide panel are added in every mode.
        addComponent(RGSSLeftBucketComponent(mContext as RGUiContext))
        addComponent(RGSSRightBucketComponent(mContext as RGUiContext))
        addComponent(RGGuidePanelSSComponent(mContext as RGUiContext))
        // In car mode the method returns here, so the debug gate and UI adapter test components
        // are added only outside car mode.
        if (context.isCarMode) {
                    return
        }
        addComponent(RGSSTestDebugGateComponent(mContext as RGUiContext))
        addComponent(RGUiAdapterTestComponent(mContext as RGUiContext))
    }

    /**
     * 是否支持指定的状态，当前均不支持
     *
     * @param fsmState
     * @return
     */
    fun isSupportCurFsmState(fsmState: String?): Boolean {
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.log(TAG, "isSupportCurFsmState: $fsmState")
        }
        // Returns false for every state, including null, so interceptFsmState returns true for
        // every srcEvent and destState.
        return false
    }

    override fun interceptFsmState(srcEvent: String?, enterParams: Bundle?, destState: String?): Boolean {
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.log(TAG, "interceptFsmState: $srcEvent, $enterParams, $destState")
        }
        if (!isSupportCurFsmState(destState)) {
                                    return true
        }
        return false
    }

    override fun attach() {
        super.attach()
        attachStateMachine()
        // Both the map and the flag are read from the same flip key of the cloud param config. The
        // map becomes element wrappers for the style adapter. setup then receives that adapter for
        // the current orientation, the route guide FSM, the map controller, a new
        // FlipDeviceHandler and a new ElementViewAdapter, in that order.
        val uiConfig = CloudConfig.getInstance().paramConfig.getMap("flip")
        val bridge = CloudConfig.getInstance().paramConfig.getFlag("flip")
        val elementWrappers = ElementAdapterHelper.convert(uiConfig)
        (mContext as RGSmallScreenUiContext).setup(StyleAdapterWrapper.create(mContext as RGUiContext, mContext.getOrientation(), true, bridge, elementWrappers, calcFactor()), RouteGuideFSM.getInstance(), BNMapController.getInstance().mapController, FlipDeviceHandler(), ElementViewAdapter())
    }

    /**
     * dpi缩放比例，为地图设置值的0.9倍
     */
    private fun calcDpiScale(): Float {
        val mapSettings = mContext.getMapSettings()
        // For example, a map dpiScale of 2.0 gives 1.8.
        return 0.9f * mapSettings.dpiScale
    }

    /**
     * 计算元素放缩比例。
     *
     * 第一个表示宽度参数，第二个表示高度参数
     */
    private fun calcFactor():Pair<Float, Float> {
        val dm = mContext.getApplicationContext().getResources().getDisplayMetrics()
        val density = dm.density // ratio
        // Pixels are converted to dp and rounded to the nearest whole number: 1080 px at density
        // 3.0 gives 360.5, which truncates to 360.
        var width = (dm.widthPixels / density + 0.5f).toInt()
        var height = (dm.heightPixels / density + 0.5f).toInt()
        val minDp = Math.min(width, height)
        val maxDp = Math.max(width, height)
        val rate = maxDp.toFloat() / minDp.toFloat()
        val minSwFactor = minDp.toFloat() / 360f
        val maxSwFactor = maxDp.toFloat() / 360f
        // maxSwFactor / minSwFactor equals maxDp / minDp, so the height factor is the aspect ratio
        // itself, while the width factor is always 1. A 360 x 800 dp screen has rate 2.22, which
        // is above 1.3, and yields (1, 2.22). A 400 x 480 dp screen has rate 1.2 and yields (1,
        // 1).
        val result = if (rate > 1.3f) {
            Pair(1f, maxSwFactor / minSwFactor)
        } else {
            Pair(1f,1f)
        }
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.log(TAG, "calcFactor-> pair=$result, minDp=$minDp, maxDp=$maxDp, rate=$rate, minSwFactor=$minSwFactor, maxSwFactor=$maxSwFactor")
        }
        return result
    }

    private fun setCarLogo() {
        // Nothing happens when the navi center controller or its car logo holder is null.
        val holder = RouteGuideManager.getInstance().naviCenterController?.carLogoHolder
        if (holder != null) {
            val assetsManager = AppContextHolder.getInstance().context.assets
            // An IOException while opening or reading the asset leaves the result null, and the
            // holder then keeps whatever bitmap it already had.
            val stream = try {
                val inputStream = assetsManager.open("car_icon_pip.png")
                val drawable = Drawable.createFromStream(inputStream, null)
                inputStream.close()
                drawable
            } catch (e: IOException) {
                null
            }
            if (stream != null) {
                holder.setBitmap((stream as BitmapDrawable).bitmap)
            }
        }
    }

    override fun onShowBefore4SwitchUiFrame(srcUiFrame: BaseUiFrame<*>?) {
        super.onShowBefore4SwitchUiFrame(srcUiFrame)
        // The logo is set before the frame becomes visible, and speech input is enabled each time
        // this frame is switched in.
        setCarLogo()
        AsrController.getInstance().setEnabled(true)
    }

    override fun onShowAfter4SwitchUiFrame(srcUiFrame: BaseUiFrame<*>?) {
        super.onShowAfter4SwitchUiFrame(srcUiFrame)
        val viewAngleController = mContext.getViewAngle()
        if (viewAngleController != null) {
            viewAngleController.setViewAngle(rootView, 1, mContext, null)
            viewAngleController.setViewAngleMode(rootView, mContext)
        }

    }

    /**
     * Returns true, consuming the back press, unless the constructor found the matching
     * device_type extra.
     */
    override fun onBackPressed(): Boolean {
        return isInterceptBack
    }

    override fun onHideBefore4SwitchUiFrame(destUiFrame: BaseUiFrame<*>?) {
        super.onHideBefore4SwitchUiFrame(destUiFrame)
        // Clears the logo set in onShowBefore4SwitchUiFrame when switching to another frame; a
        // null controller or holder skips this.
        val holder = RouteGuideManager.getInstance().naviCenterController?.carLogoHolder
        holder?.clear()
    }

}
