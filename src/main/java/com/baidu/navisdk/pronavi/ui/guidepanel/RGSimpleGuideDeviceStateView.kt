/*
 * Finds the navigation device-status widgets (satellite signal, Bluetooth, volume, service-area
 * subscription, VDR panel and area label) under a root view group and keeps them in step with
 * LiveData streams from a view model. The constructor looks the views up, and show() attaches one
 * observer per stream, using the page context and lifecycle owner taken from RouteGuideManager.
 * Each observer callback reads the current view fields at call time, so after onOrientationChange
 * swaps the root and re-finds the views, later updates land on the new views without rebinding.
 * dispose() clears view state and detaches every observer, after which show() can bind again.
 */
package com.baidu.navisdk.pronavi.ui.guidepanel

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.imageloader.ImageLoader
import com.baidu.navisdk.imageloader.config.ImageDiskCacheStrategy
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGBluetoothShowData
import com.baidu.navisdk.pronavi.data.vm.devicestate.CurAreaStateData as RGCurAreaStateData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGSatelliteSignalData
import com.baidu.navisdk.pronavi.data.vm.devicestate.ServiceSubscribeData as RGServiceSubscribeData
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGSimpleDeviceStateViewVM
import com.baidu.navisdk.pronavi.data.vm.devicestate.RGVDRViewData
import com.baidu.navisdk.pronavi.data.vm.devicestate.VolumeIconData as RGVolumeIconData
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.subview.OnRGSubViewListener
import com.baidu.navisdk.ui.util.ViewUtils
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.common.LogUtil

/**
 * The context is used only as the source of the application context for remote icon loading, and
 * viewGroup is the root that every widget lookup searches.
 */
class RGSimpleGuideDeviceStateView(context: Context?, viewGroup: ViewGroup?, listener: OnRGSubViewListener?) {

    // 定位： CSALT\SGPS卫星信号图标
    private var satelliteLayout: ViewGroup? = null
    private var satelliteNumTv: TextView? = null
    private var satelliteIcon: ImageView? = null

    // 蓝牙信号
    private var bluetoothIcon: ImageView? = null
    private var bluetoothText: TextView? = null

    // 音量大小
    private var volumeIcon: ImageView? = null

    private var deviceStatusContainer: ViewGroup? = null

    // 服务区订阅
    private var serviceAreaSubscribeLayout: View? = null
    private var serviceAreaSubscribeNumTv: TextView? = null

    // VDR绑路，电子狗等
    private var vdrLocationPanel: View? = null
    private var vdrLocationTv: TextView? = null
    private var vdrLocationIv: ImageView? = null

    /**
     * Set by intoVdrLowPrecisionGuide, cleared by exitVdrLowPrecisionGuide and dispose, and read
     * back through isVdrGuideView(); no widget in this class changes with it.
     */
    private var isVdrGuideView: Boolean = false

    // 智能交通，进入景区，高速等信息使用标签展示
    private var smartTrafficLabel: ImageView? = null


    /**
     * Obtained from the page context in bindVM and kept after unbindVM, so unbindVM detaches from
     * the same instance that bindVM attached to.
     */
    private var deviceStateViewVM: RGSimpleDeviceStateViewVM? = null
    /**
     * Guards against attaching the same observers twice when show() is called repeatedly; it
     * becomes true only once a view model and a lifecycle owner were both available.
     */
    private var isBindVM = false

    private var mContext: Context? = context
    private var mRootViewGroup: ViewGroup? = viewGroup

    init {
        // Views are looked up before any binding, so the first LiveData value already has widgets
        // to write to; with a null root every field stays null and the safe-call updates skip
        // them.
        findViews()
    }

    fun show() {
        bindVM()
    }

    /**
     * The orientation value is not used; only the root changes. Observers stay attached, and the
     * freshly found views keep their layout defaults until a stream delivers its next value.
     */
    fun onOrientationChange(viewGroup: ViewGroup?, orientation: Int) {
        mRootViewGroup = viewGroup
        findViews()
    }

    fun dispose() {
        isVdrGuideView = false
        ViewUtils.a(satelliteIcon)
        ViewUtils.a(volumeIcon)
        volumeIcon?.tag = null
        unbindVM()
    }

    /**
     * Lazy, so each observer is one fixed instance; removeObserver in unbindVM can only detach it
     * because it is the same object that was passed to observe, which a new lambda per call would
     * not be.
     */
    private val areaStateObserver: Observer<RGCurAreaStateData> by lazy {
        Observer<RGCurAreaStateData> {
            onChangeAreaState(it)
        }
    }

    private val vdrStateObserver: Observer<RGVDRViewData> by lazy {
        Observer {
            onChangeVdrState(it)
        }
    }

    private val satelliteSignalObserver: Observer<RGSatelliteSignalData> by lazy {
        Observer {
            onChangeSatelliteSignal(it)
        }
    }

    private val volumeIconObserver: Observer<RGVolumeIconData> by lazy {
        Observer {
            onChangeVolumeIcon(it)
        }
    }

    private val serviceSubscribeObserver: Observer<RGServiceSubscribeData> by lazy {
        Observer {
            onChangeServiceSubscribe(it)
        }
    }

    /**
     * The label shows only when both isShow and isShowForSimpleGuide are true; a null value or
     * either flag being false hides it, for example isShow true with isShowForSimpleGuide false
     * gives GONE.
     */
    private fun onChangeAreaState(data: RGCurAreaStateData?) {
        smartTrafficLabel?.let {
            if (data != null && data.isShow && data.isShowForSimpleGuide) {
                it.visibility = View.VISIBLE
                it.setImageResource(data.areaIconId)
            } else {
                it.visibility = View.GONE
            }
        }
    }


    private fun onChangeVdrState(data: RGVDRViewData?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onChangeVdrState: $data")
        }
        // A null value or a hidden state hides the panel. For satellite data, by contrast, null
        // leaves the panel as it was.
        if (data == null || !data.isShow()) {
            vdrLocationPanel?.visibility = View.GONE
            return
        }
        vdrLocationPanel?.visibility = View.VISIBLE
        vdrLocationTv?.text = data.getText()
        // A non-empty icon URL is loaded as a remote image and takes precedence over the local
        // resource. This needs a non-null context.
        if (vdrLocationIv != null && !TextUtils.isEmpty(data.getIconUrl())) {
            ImageLoader.with(mContext!!.applicationContext).load(data.getIconUrl())
                .diskCacheStrategy(ImageDiskCacheStrategy.SOURCE).into(vdrLocationIv)
        } else {
            vdrLocationIv?.setImageResource(data.getIconId())
        }
    }

    /**
     * A null value returns without touching the views, so the panel keeps whatever state the last
     * non-null value set.
     */
    private fun onChangeSatelliteSignal(data: RGSatelliteSignalData?) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onChangeSatelliteSignal: $data")
        }
        if (data != null) {
            if (data.isShow()) {
                satelliteLayout?.visibility = View.VISIBLE
                satelliteIcon?.setImageResource(data.getIconId())
                // Colour and number text both come from the same value, so the count always shows
                // in the colour of the current signal state.
                satelliteNumTv?.setTextColor(data.getTextColor())
                satelliteNumTv?.text = data.getNumText()
            } else {
                satelliteLayout?.visibility = View.GONE
            }
        }
    }


    /**
     * The count is rendered with toString, so a subscribeNum of 0 still shows "0" while isShow is
     * true; only isShow controls whether the panel is visible.
     */
    private fun onChangeServiceSubscribe(data: RGServiceSubscribeData) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onChangeServiceSubscribe: $data")
        }
        if (data.isShow) {
            serviceAreaSubscribeNumTv?.text = data.subscribeNum.toString()
            serviceAreaSubscribeLayout?.visibility = View.VISIBLE
        } else {
            serviceAreaSubscribeLayout?.visibility = View.GONE
        }
    }

    /**
     * Only isShow decides visibility; while hidden, the icon keeps the last resource it was given.
     */
    private fun onChangeVolumeIcon(data: RGVolumeIconData) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onChangeVolumeIcon: $data")
        }
        if (data.isShow) {
            volumeIcon?.visibility = View.VISIBLE
            volumeIcon?.setImageResource(data.volumeIconId)
        } else {
            volumeIcon?.visibility = View.GONE
        }
    }

    private val bluetoothObserver : Observer<RGBluetoothShowData> by lazy {
        Observer {
            onChangeIndoorBluetooth(it)
        }
    }
    private fun onChangeIndoorBluetooth(data: RGBluetoothShowData) {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "onChangeIndoorBluetooth: $data")
        }
        // A non-empty icon URL is loaded through ImageLoader; otherwise the icon resource is used.
        // This branch requires the Bluetooth icon view to be present, since it is dereferenced with !!.
        if (data.isShow()) {
            if (!TextUtils.isEmpty(data.getIconUrl())) {
                ImageLoader.with(mContext!!.applicationContext).load(data.getIconUrl())
                    .diskCacheStrategy(ImageDiskCacheStrategy.SOURCE)
                    .into(bluetoothIcon)
            } else {
                bluetoothIcon!!.setImageResource(data.getIconId())
            }
            // The icon is made visible only after its image source has been chosen, and the text
            // takes its colour and wording from the same value.
            bluetoothIcon?.visibility = View.VISIBLE
            bluetoothText?.apply {
                visibility = View.VISIBLE
                setTextColor(data.getTextColor())
                text = data.getText()
            }
        } else {
            bluetoothIcon?.visibility = View.GONE
            bluetoothText?.visibility = View.GONE
        }
    }

    /**
     * Binds at most once; if the page context, the view model or the lifecycle owner is null,
     * isBindVM stays false, so a later show() tries again.
     */
    private fun bindVM() {
        if (LogModule.PRO_NAV.d()) {
            LogModule.PRO_NAV.e(TAG, "bindVM: $isBindVM")
        }
        if (isBindVM) {
            return
        }
        val uiContext = RouteGuideManager.getInstance().getPageContext()
        deviceStateViewVM = uiContext?.getViewModel(RGSimpleDeviceStateViewVM::class.java)
        val lifecycleOwner = uiContext?.getLifecycleOwner()

        if (lifecycleOwner != null && deviceStateViewVM != null) {
            if (LogModule.PRO_NAV.d()) {
                LogModule.PRO_NAV.e(TAG, "bindVM run:$deviceStateViewVM")
            }
            // The flag is set before observing starts, so a value delivered during observe finds
            // the view already marked as bound.
            isBindVM = true
            deviceStateViewVM?.let {
                // Observing through the lifecycle owner means callbacks arrive only while the
                // owner is at least started, and LiveData drops them by itself once the owner is
                // destroyed.
                it.getCurAreaState().observe(lifecycleOwner, areaStateObserver)
                it.getSatelliteSignal().observe(lifecycleOwner, satelliteSignalObserver)
                it.getVdrState().observe(lifecycleOwner, vdrStateObserver)
                it.getVolumeIcon().observe(lifecycleOwner,volumeIconObserver)
                it.getServiceSubscribe().observe(lifecycleOwner,serviceSubscribeObserver)
                it.getBluetooth().observe(lifecycleOwner,bluetoothObserver)
            }
        }
    }

    /**
     * Does nothing if no view model was ever obtained; otherwise it resets the bind flag and
     * removes the same six observer instances that bindVM added.
     */
    private fun unbindVM() {
        deviceStateViewVM?.let {
            isBindVM = false
            it.getCurAreaState().removeObserver(areaStateObserver)
            it.getSatelliteSignal().removeObserver(satelliteSignalObserver)
            it.getVdrState().removeObserver(vdrStateObserver)
            it.getVolumeIcon().removeObserver(volumeIconObserver)
            it.getServiceSubscribe().removeObserver(serviceSubscribeObserver)
            it.getBluetooth().removeObserver(bluetoothObserver)
        }
    }

    /**
     * With a null root it returns early and keeps the previously found views, so an orientation
     * change to a null root leaves the old widgets in use.
     */
    private fun findViews() {
        if (mRootViewGroup == null) {
            LogUtil.e(TAG, "mRootViewGroup == null")
            return
        }
        // Any id missing from the current layout yields null, and the handlers then skip that
        // widget through their safe calls.
        deviceStatusContainer = mRootViewGroup?.findViewById(R.id.bnav_rg_device_status_container)
        satelliteLayout = mRootViewGroup?.findViewById(R.id.bnav_rg_sg_satelite_panel)
        satelliteNumTv = mRootViewGroup?.findViewById(R.id.bnav_rg_sg_satelite_num)
        satelliteIcon = mRootViewGroup?.findViewById(R.id.bnav_rg_sg_satelite_icon)
        bluetoothIcon = mRootViewGroup?.findViewById(R.id.bnav_rg_indoor_park_bluetooth_icon)
        bluetoothText = mRootViewGroup?.findViewById(R.id.bnav_rg_indoor_park_bluetooth_desc)
        volumeIcon = mRootViewGroup?.findViewById(R.id.bnav_rg_sg_volume_icon)
        serviceAreaSubscribeLayout =
            mRootViewGroup?.findViewById(R.id.bnav_rg_service_area_panel)
        serviceAreaSubscribeNumTv =
            mRootViewGroup?.findViewById(R.id.bnav_rg_service_area_subscribed_num)
        vdrLocationPanel = mRootViewGroup?.findViewById(R.id.bnav_rg_vdr_signal_panel)
        vdrLocationTv = mRootViewGroup?.findViewById(R.id.bnav_rg_vdr_signal_tv)
        vdrLocationIv = mRootViewGroup?.findViewById(R.id.bnav_rg_vdr_signal_icon)
        smartTrafficLabel = mRootViewGroup?.findViewById(R.id.bnav_rg_cur_area_state_label)

        // The volume icon's tag is cleared on every lookup as well as in dispose, so no tag set
        // earlier carries over to a re-found view.
        volumeIcon?.tag = null
    }

    /**
     * Hiding the container hides every panel inside it, whatever visibility the individual
     * handlers last set; showing it again reveals them as they were.
     */
    fun hideDeviceStatusView() {
        deviceStatusContainer?.visibility = View.GONE
    }

    fun showDeviceStatusView() {
        deviceStatusContainer?.visibility = View.VISIBLE
    }

    /**
     * Only flips the flag; the VDR panel itself is driven solely by the VDR state stream.
     */
    fun intoVdrLowPrecisionGuide() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "default simple intoVdrLowPrecisionGuide: $isVdrGuideView")
        }
        isVdrGuideView = true
    }

    fun exitVdrLowPrecisionGuide() {
        if (LogUtil.LOGGABLE) {
            LogUtil.e(TAG, "default simple exitVdrLowPrecisionGuide: ")
        }
        isVdrGuideView = false
    }

    /**
     * 目前简化界面暂时不负责其他业务组件的显示隐藏
     */
    fun hide() {
        // do nothing
    }

    fun isVdrGuideView() = isVdrGuideView

    /**
     * Shared tag for every log call in this class.
     */
    companion object {
        private const val TAG = "RGSimpleGuideDeviceStateView"
    }

}
