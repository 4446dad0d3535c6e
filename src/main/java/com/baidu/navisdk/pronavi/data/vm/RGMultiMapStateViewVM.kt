/*
 * Keeps the multi-map navigation state for the UI and decides whether the close-3D-map button is
 * shown. It also forwards user actions, orientation changes, size changes and day/night changes to
 * a multi-map state service. onCreate fetches that service and wires three LiveData sources into
 * close3DMapBtnVisible. Every forwarding method does nothing until onCreate has set the service.
 * The second-map height getters use a size provider when one is set, and fall back to screen-based
 * formulas otherwise.
 */
package com.baidu.navisdk.pronavi.data.vm

import android.content.res.Configuration
import android.view.View
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM
import com.baidu.navisdk.pronavi.data.model.RGMultiMapStateM.MultiMapTypeState
import com.baidu.navisdk.pronavi.jmode.asr.AsrState
import com.baidu.navisdk.pronavi.jmode.panel.PanelViewModel
import com.baidu.navisdk.pronavi.logic.func.multimap.params.AnimParams
import com.baidu.navisdk.pronavi.logic.func.multimap.params.ContainerParams
import com.baidu.navisdk.pronavi.logic.service.mutilmap.IMultiMapStateService
import com.baidu.navisdk.pronavi.logic.service.mutilmap.RGMultiMapStateService
import com.baidu.navisdk.pronavi.logic.service.mutilmap.enums.MultiMapState
import com.baidu.navisdk.pronavi.ui.buttoncollect.fixed.FixedButtonCollect
import com.baidu.navisdk.pronavi.ui.multimap.interface_.IMultiMapSize
import com.baidu.navisdk.pronavi.util.MultiMapSizeUtil
import com.baidu.navisdk.ui.widget.expandlayout.BNExpandConstraintLayout
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.jar.JarUtils
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class RGMultiMapStateViewVM: RGBaseVM() {
    companion object {

    }

    // #多地图状态维护service
    private var multiMapService: IMultiMapStateService? = null
    // #第二地图尺寸
    private var secondMapSize: IMultiMapSize? = null

    // 当前旋转态
    private var mCurOrientation = Configuration.ORIENTATION_PORTRAIT

    // #地图状态
    private val mapCurrentTypeState by lazy {
        // Both the UI context and the RGMultiMapStateM model are forced with !!, so the first read
        // throws NullPointerException if either is missing.
        getUiContext()!!.getModel(RGMultiMapStateM::class.java)!!.mapCurrentTypeState
    }
    // #关闭3D地图按钮是否显示
    val close3DMapBtnVisible by lazy {
        // Holds View.VISIBLE or View.GONE. It is fed by the three sources that onCreate adds and
        // is written only through updateClose3DMapBtnVisible.
        SafeMediatorLiveData<Int>()
    }
    // #是否渲染 HD 地图
    val isPreload by lazy {
        // This first read fails in the same way as mapCurrentTypeState if the context or model is
        // absent.
        getUiContext()!!.getModel(RGMultiMapStateM::class.java)!!.isHDPreload
    }
    // #停车场是否显示
    val isParkLotVisible by lazy {
        SafeMediatorLiveData<Boolean>()
    }

    override fun onCreate() {
        super.onCreate()
        // A null context leaves the service null, which turns the forwarding methods into no-ops.
        // A non-null service of another type makes the cast throw ClassCastException.
        multiMapService = getUiContext()?.getService("RGMultiMapStateService") as RGMultiMapStateService<*>?
        // #关闭3D地图按钮的动态显示
        // 1. 新地图状态
        getUiContext()?.getModel(RGMultiMapStateM::class.java)?.mapCurrentTypeState?.let { state->
            close3DMapBtnVisible.addSource(state) { MultiMapTypeState->
                val visible = if (getUiContext()?.isMapButtonHidden() != true
                    && MultiMapTypeState.state == MultiMapState.SPLIT) {
                    // The button shows only when map buttons are not hidden and the state is
                    // SPLIT. Even then, the fixed button collection must be closed or the screen
                    // must be landscape. A missing expand state counts as CLOSE. For example,
                    // SPLIT in portrait with OPEN gives GONE.
                    val expandState = getUiContext()?.getViewModel(FixedButtonCollect::class.java)?.getState()?.value
                        ?: BNExpandConstraintLayout.State.CLOSE
                    if (expandState == BNExpandConstraintLayout.State.CLOSE
                        || mCurOrientation == Configuration.ORIENTATION_LANDSCAPE) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
                updateClose3DMapBtnVisible(visible)
            }
        }
        //2. 按钮扩散
        getUiContext()?.getViewModel(FixedButtonCollect::class.java)?.getState()?.let { state->
            close3DMapBtnVisible.addSource(state) {
                // This rule rejects only OPEN rather than requiring CLOSE. For example, landscape
                // with OPEN and SPLIT still gives VISIBLE.
                val visible = if (getUiContext()?.isMapButtonHidden() != true
                    && (it != BNExpandConstraintLayout.State.OPEN || mCurOrientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    val curState = mapCurrentTypeState.value?.state ?: MultiMapState.INVALID
                    if (curState == MultiMapState.SPLIT) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
                updateClose3DMapBtnVisible(visible)
            }
        }
        //3. 语音识别状态
        getUiContext()?.getViewModel(PanelViewModel::class.java)?.getAsrState()?.let { state->
            close3DMapBtnVisible.addSource(state) {
                val expandState = getUiContext()?.getViewModel(FixedButtonCollect::class.java)?.getState()?.value
                    ?: BNExpandConstraintLayout.State.CLOSE
                val curState = mapCurrentTypeState.value?.state ?: MultiMapState.INVALID
                // While speech recognition is active or showing its notification, the button is
                // hidden whatever the other states are. Otherwise the combined rule from the first
                // two sources applies.
                val visible = if (it != AsrState.IN_ASR && it != AsrState.SHOW_NOTIFICATION) {
                    if (getUiContext()?.isMapButtonHidden() != true
                        && (expandState != BNExpandConstraintLayout.State.OPEN || mCurOrientation == Configuration.ORIENTATION_LANDSCAPE)
                        && curState == MultiMapState.SPLIT) View.VISIBLE else View.GONE
                } else {
                    View.GONE
                }
                updateClose3DMapBtnVisible(visible)
            }
        }
    }

    // 仅在可见性变化时更新
    private fun updateClose3DMapBtnVisible(visible: Int) {
        // A null value counts as GONE. So an early GONE result leaves the value null and emits
        // nothing, and observers see their first event only when the value becomes VISIBLE.
        if ((close3DMapBtnVisible.value ?: View.GONE) != visible) {
            close3DMapBtnVisible.value = visible
        }
    }

    /**
     * Setting a provider replaces the fallback height formulas below, and passing null restores
     * them.
     */
    fun setSecondMapSize(secondMapView: IMultiMapSize?) {
        this.secondMapSize = secondMapView
    }

    fun getCurrentTypeState() : SafeMutableLiveData<MultiMapTypeState>{
        return mapCurrentTypeState
    }

    /**
     * Both D3 and SPLIT count as 3D. A null state reads as INVALID and returns false.
     */
    fun is3DMapState(): Boolean {
        var curState = getCurrentTypeState().value?.state ?: MultiMapState.INVALID
        return curState == MultiMapState.D3 || curState == MultiMapState.SPLIT
    }
    fun isSplitMapState(): Boolean {
        return (getCurrentTypeState().value?.state ?: MultiMapState.INVALID) == MultiMapState.SPLIT
    }

    /**
     * 点击关闭3D地图按钮
     */
    fun onClickClose3DMap(orientationType: Int) {
        if (LogModule.PRO_NAV.isEnable()) {
            LogModule.PRO_NAV.i("RGMultiMapStateViewVM", "onClickClose3DMap: $orientationType")
        }

        // The close button always requests D2 and ignores the result. The statistic event records
        // the orientation type as a string.
        multiMapService?.switchState(MultiMapState.D2)
        UserOpStatistics.getInstance().onEvent("11.0.1.1600", "" + orientationType)
    }
    /**
     * 夜间模式改变
     */
    fun onDayNightModeChange(dayStyle: Boolean) {
        multiMapService?.onDayNightModeChange(dayStyle)
    }
    /**
     * 旋转&大小发生变化
     */
    fun updateCurrentOrientation(curOrientation: Int, containerParams: ContainerParams?, isConfigChange: Boolean = true) {
        // mCurOrientation is not a LiveData source, so changing it here does not recompute the
        // button visibility. The new value is used only the next time one of the three sources
        // emits.
        this.mCurOrientation = curOrientation
        multiMapService?.onSizeChanged(curOrientation, containerParams, isConfigChange)
    }
    /**
     * 切换地图状态
     * @param typeState 切换信息
     * @param anim 切换动画
     */
    fun switchState(curOrientation: Int, typeState: MultiMapTypeState, containerParams: ContainerParams?, anim: AnimParams?){
        // This goes to the service's onUserSwitchState with layout and animation parameters. The
        // onUserSwitchState method below instead calls the service's switchState.
        multiMapService?.onUserSwitchState(curOrientation, typeState, containerParams, anim)
    }

    fun onUserSwitchState(state: MultiMapState, fromVoice: Boolean = false) : Boolean {
        if (LogModule.PRO_NAV.isEnable()) {
            LogModule.PRO_NAV.i("RGMultiMapStateViewVM", "updateCurrentState: state = $state")
        }
        // The result is true only when the service exists and its switchState returns true. The
        // statistic is logged even when the switch fails or no service exists, with fromVoice sent
        // as "1" or "0".
        var result = if (multiMapService?.switchState(state)==true) true else false
        // #埋点
        UserOpStatistics.getInstance().onEvent(
            "11.0.7.1598",
            getUiContext()?.getOrientation().toString(),
            RGMultiMapStateService.getStateName(state),
            if (fromVoice) "1" else "0"
        )
        return result
    }

    /**
     * 获取第二地图动画高度
     * @param isPortrait 是否竖屏
     */
    fun getSecondMapViewAnimHeight(isPortrait: Boolean): Int {
        // In portrait this is a third of the screen height, truncated, plus the bottom-bar ETA
        // height. For example, a 2400 px screen gives 792 plus that ETA height. In landscape it is
        // the landscape height minus the landscape ETA bar, the speed height and half the 3D speed
        // view size, where the half uses integer division.
        return if (secondMapSize != null) {
            requireNotNull(secondMapSize).getMultiMapViewAnimHeight(isPortrait)
        }
        else if (isPortrait) {
            (MultiMapSizeUtil.getScreenHeight() * 0.33)
                .toInt() + JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height)
        } else {
            MultiMapSizeUtil.getLandHeight() - JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height_land) - (MultiMapSizeUtil.getSpeedHeight(getUiContext()?.getActivity()) + JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_3d_speed_view_size)/2)
        }
    }
    /**
     * 获取多地图高度
     * @param isPortrait 是否竖屏
     */
    fun getSecondMapViewHeight(isPortrait: Boolean): Int {
        // The portrait value omits the ETA height, but the landscape formula is the same as in the
        // animation height. So without a provider, both getters return the same value in
        // landscape.
        return if (secondMapSize != null) {
            requireNotNull(secondMapSize).getMultiMapHeight(isPortrait)
        }
        else if (isPortrait) {
            (MultiMapSizeUtil.getScreenHeight() * 0.33)
                .toInt()
        } else {
            MultiMapSizeUtil.getLandHeight() - JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_bottom_bar_new_eta_height_land) - (MultiMapSizeUtil.getSpeedHeight(getUiContext()?.getActivity()) + JarUtils.getResources().getDimensionPixelSize(R.dimen.nsdk_rg_3d_speed_view_size)/2)
        }
    }

    fun onSizeChanged() {
        // Unlike updateCurrentOrientation, this passes no orientation or container parameters and
        // only asks the service to reset.
        multiMapService?.reset()
    }
}
