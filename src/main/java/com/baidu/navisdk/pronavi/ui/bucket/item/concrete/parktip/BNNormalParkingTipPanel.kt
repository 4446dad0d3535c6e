/*
 * Shows a parking recommendation tip inside the route-guide bucket area, driven by the parking-tip
 * view model's show flag. onBindVM observes parkingTipIsShow, and the observer stores the flag and
 * refreshes visibility. When the flag is true it fills the tip view with the destination list,
 * fires a bucket API query and plays the broadcast text. visibility() hides the panel while the J
 * panel is shown, while yawing or before a route is calculated, and otherwise follows the stored
 * flag. Taps go through click(), which opens a URL or scheme or moves the route-guide state
 * machine into the dynamic layer, logging a statistic for each branch.
 */
package com.baidu.navisdk.pronavi.ui.bucket.item.concrete.parktip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.baidu.navisdk.comapi.tts.TTSModel
import com.baidu.navisdk.comapi.tts.TTSPlayerControl
import com.baidu.navisdk.framework.BNBundleSource
import com.baidu.navisdk.model.datastruct.destrec.DestRecBoardData
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData
import com.baidu.navisdk.model.datastruct.destrec.DestRecJumpInfo
import com.baidu.navisdk.pronavi.data.ParkingTipShowData as RGParkingTipShowData
import com.baidu.navisdk.pronavi.data.model.RGParkRecModel
import com.baidu.navisdk.pronavi.data.vm.RGParkingTipVM as RGNormalParkingVM
import com.baidu.navisdk.pronavi.icar.ui.fragment.RGICarFragmentAdapterComponent
import com.baidu.navisdk.pronavi.jmode.panel.PanelViewModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.pronavi.ui.bucket.config.RGBucketItemData
import com.baidu.navisdk.pronavi.ui.bucket.item.RGBucketBaseItem
import com.baidu.navisdk.pronavi.ui.park.top.RGCommonTipAdapter.RGCommonTipListener
import com.baidu.navisdk.pronavi.ui.park.top.RGCommonTipView
import com.baidu.navisdk.pronavi.util.RGLayoutUtil
import com.baidu.navisdk.ui.routeguide.RouteGuideManager
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM
import com.baidu.navisdk.ui.routeguide.model.RouteGuideModel
import com.baidu.navisdk.ui.routeguide.model.RouteGuideParams
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.statistic.userop.UserOpStatistics

class BNNormalParkingTipPanel(
    uiContext: RGUiContext,
    data: RGBucketItemData,
    owner: LifecycleOwner
) : RGBucketBaseItem(uiContext, data, owner) {

    /**
     * Resolved once in init; every use below is null-safe, so a missing view model leaves the
     * panel empty and hidden rather than failing.
     */
    private var mParkingTipModel: RGNormalParkingVM?
    private var mParkRecModel: RGParkRecModel? = null
    /**
     * Last value pushed by parkingTipIsShow, with null treated as false; visibility() returns
     * VISIBLE only when this is true and the other gates pass.
     */
    private var isShow = false
    /**
     * Guards the "0" (shown) statistic so it is recorded at most once per panel instance, even
     * though showParkingTipsView runs on every show and visible change.
     */
    private var isStatisticShow = false
    /**
     * isShow is updated before refreshVisible because visibility() reads it; the data fill, query
     * and TTS run only on a true value.
     */
    private val mObserver = Observer<Boolean> { isShow ->
        this.isShow = isShow == true
        refreshVisible()
        if (this.isShow) {
            showParkingTipsView()
            startXDQuery()
            play(mParkingTipModel?.destParkingTipShowData?.value)
        }
    }

    /**
     * Created lazily by onCreateView and kept, so later onCreateView calls reuse the same view and
     * its listener.
     */
    private var mParkingTipView: RGCommonTipView? = null

    init {
        mParkingTipModel = uiContext.getViewModel(RGNormalParkingVM::class.java)
        mParkRecModel = uiContext.getModel(RGParkRecModel::class.java)
    }

    override fun onCreateView(
        parentView: ViewGroup,
        orientation: Int,
        context: Context,
        isMiniView: Boolean,
    ): View {
        if (LogModule.PRO_NAV.isEnabled) {
            LogModule.PRO_NAV.e("RGNEChargePanelItem", "onCreateView: $orientation, $isMiniView")
        }

        // The listener is attached only when the view is first built; a reused view keeps its
        // earlier listener, so clicks are never routed twice.
        val view = (mParkingTipView ?: RGCommonTipView("parking").also {
            it.setTipListener(object : RGCommonTipListener {
                override fun onElementClick(item: DestRecElementData?, board: DestRecBoardData?) {
                    click(item?.jumpInfo, board?.recUid)
                }

                override fun onBoardClick(board: DestRecBoardData?) {
                    click(board?.jumpInfo, board?.recUid)
                }
            })
            mParkingTipView = it
        }).createView(uiContext)

        // 设置布局参数
        view.layoutParams = getPanelLayoutParams()
        return view
    }

    /**
     * Returns without effect for a null jumpInfo or an empty action. The last statistic argument
     * marks the branch: "1" for type 1, "2" for type 2, "4" for change_dest and "3" for the list;
     * other types or type-3 actions do nothing and log nothing.
     */
    private fun click(
        jumpInfo: DestRecJumpInfo?,
        recUid: String?
    ) {
        if (jumpInfo == null) return
        val action = jumpInfo.action
        if (action.isNullOrEmpty()) return
        when (jumpInfo.type) {
            1 -> {
                // Wraps the action as a "url" argument and dispatches it with code 15 through the
                // fragment adapter component.
                BNBundleSource.dispatch(
                    15,
                    RGICarFragmentAdapterComponent.buildArguments(Bundle().apply {
                        putString("url", jumpInfo.action)
                    })
                )
                UserOpStatistics.getInstance().add(
                    "38.0.22.1629",
                    uiContext?.statisticTag ?: "",
                    getStatistic(),
                    "1"
                )
            }
            2 -> {
                BNBundleSource.openScheme(jumpInfo.action)
                UserOpStatistics.getInstance().add(
                    "38.0.22.1629",
                    uiContext?.statisticTag ?: "",
                    getStatistic(),
                    "2"
                )
            }
            3 -> {
                if (action == "change_dest") { // 修改目的地
                    changeDest(recUid)
                    UserOpStatistics.getInstance().add(
                        "38.0.22.1629",
                        uiContext?.statisticTag ?: "",
                        getStatistic(),
                        "4"
                    )
                } else if (action == "jump_dest_rec_list") {
                    showParkRecListView()
                    UserOpStatistics.getInstance().add(
                        "38.0.22.1629",
                        uiContext?.statisticTag ?: "",
                        getStatistic(),
                        "3"
                    )
                }
            }
        }
    }

    /**
     * Proceeds only if recUid matches an item in the park recommendation list; a null, empty or
     * unknown uid returns silently. The bundle asks for view type 10 with auto exit after 10000.
     */
    private fun changeDest(recUid: String?) {
        if (recUid.isNullOrEmpty()) return
        // 获取推荐数据
        val parkItem = mParkRecModel?.parkRecordData?.value?.listData
            ?.items?.find { it.uid == recUid } ?: return
        val bundle = Bundle()
        bundle.putInt("key_type_show_views", 10)
        bundle.putBoolean("key_type_need_auto_exit", true)
        bundle.putInt("key_auto_exit_time", 10000)
        bundle.putString(
            "dest_rec_park_uid",
            parkItem.uid
        )
        // 隐藏放大图
        if (RouteGuideParams.getInstance().isEnlargeMapShowing) {
            RouteGuideManager.getInstance().hideEnlargeMap()
            RouteGuideFSM.getInstance()
                .run("收到放大图隐藏消息")
        }
        // 退出浏览态
        if (RouteGuideFSM.getInstance().getTopState() == "BrowseMap") {
            RouteGuideFSM.getInstance().run("退出游览态")
        }
        // 进入动态图层
        RouteGuideFSM.getInstance().run("进入动态图层状态", bundle)
    }

    /**
     * Set only when show data is non-null, even if its broadcast text is empty, so the text is
     * played at most once per panel instance and an empty text still uses up that one play.
     */
    private var hasPlayTTS = false

    private fun play(showData: RGParkingTipShowData?) {
        if (hasPlayTTS) {
            if (LogModule.PRO_NAV.isEnabled) {
                LogModule.PRO_NAV.e("BNNormalParkingTipPanel", "play: hasPlayTTS")
            }
            return
        }
        if (showData != null) {
            hasPlayTTS = true
            val ttsContent = showData.broadcastContent
            if (ttsContent != null && ttsContent.isNotEmpty()) {
                // Built with preemption off, so it does not interrupt speech already playing.
                TTSPlayerControl.playTTS(
                    TTSModel.Builder(ttsContent)
                        .setBPreempt(false)
                        .build()
                )
            }
        }
    }

    // ----------------------------------------------------
    // 布局参数
    private fun getPanelLayoutParams(): ViewGroup.MarginLayoutParams {
        // Width comes from the bucket layout entry "parking", falling back to the default panel
        // width; height wraps the tip content.
        val width = uiContext.bucketLayout.getPanelWidth(
            "parking",
            RGLayoutUtil.getDefaultPanelWidth()
        )
        return ViewGroup.MarginLayoutParams(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * Returns the recType of the first board as text, or "0" when there is no data or the list is
     * empty. For example, a first board with recType 2 gives "2".
     */
    private fun getStatistic(): String {
        val showResult =  mParkingTipModel?.destParkingTipShowData?.value
        var realRecommends = 0
        if (showResult != null) {
            if (showResult.destinationList.isNotEmpty()) {
                // Assumes the first destinationList element is a DestRecBoardData.
                realRecommends = (showResult.destinationList.get(0) as DestRecBoardData).recType
            }
        }

        return realRecommends.toString()
    }

    // ----------------------------------------------------

    override fun visibility(
        orientation: Int,
    ): Int {
        // The checks run in order and each returns GONE regardless of isShow: the J panel showing,
        // yawing, then no calculated route.
        uiContext.getViewModel(PanelViewModel::class.java)?.apply {
            if (showJPanelView?.value == true) {
                if (LogModule.PRO_NAV.isEnabled) {
                    LogModule.PRO_NAV.e(this@BNNormalParkingTipPanel.tag, "getVisibility: isShowJPanelView")
                }
                return View.GONE
            }
        }

        if (RouteGuideModel.getInstance().isYawing) {
            if (LogModule.PRO_NAV.isEnabled) {
                LogModule.PRO_NAV.e(tag, "visibility: isYawing")
            }
            return View.GONE
        }

        if (!RouteGuideManager.getInstance().hasCalcRouteOk()) {
            if (LogModule.PRO_NAV.isEnabled) {
                LogModule.PRO_NAV.e(tag, "visibility: not hasCalcRouteOk")
            }
            return View.GONE
        }

        return if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * A return to VISIBLE repopulates the tip and re-queries but does not replay TTS, which the
     * observer handles.
     */
    override fun onVisibleChange(visible: Int) {
        super.onVisibleChange(visible)
        if (visible == View.VISIBLE) {
            showParkingTipsView()
            startXDQuery()
        }
    }

    /**
     * Calls API 2010 on the RGBucketGroupComponent target through the UI context's API center,
     * with no arguments.
     */
    private fun startXDQuery() {
        uiContext.getApiCenter()
            .target("RGBucketGroupComponent")
            .api(2010)
            .call()
    }

    /**
     * Route-guide state names passed to the base class, including DynamicLayer, which both click
     * actions move into.
     */
    override fun needHideState(): Array<String> {
        return arrayOf(
            "BrowseMap",
            "Voice",
            "NearbySearch",
            "DynamicLayer",
            "ArriveDest"
        )
    }

    override fun onBindVM() {
        // Without a lifecycle owner the panel never observes parkingTipIsShow and so stays hidden.
        lifecycleOwner?.let {
            mParkingTipModel?.parkingTipIsShow?.observe(it, mObserver)
        }
    }

    /**
     * Matches the observe in onBindVM, so a rebind does not leave two copies of mObserver
     * registered.
     */
    override fun onUnbindVM() {
        mParkingTipModel?.parkingTipIsShow?.removeObserver(mObserver)
    }

    /**
     * Needs both the view model and current show data. It sends the destination parking uid
     * (possibly null) with view type 9 and, unlike changeDest, does not first hide the enlarged
     * map or leave browse state.
     */
    private fun showParkRecListView() {
       val model = mParkingTipModel ?: return
       val parkInfo = model.destParkingTipShowData.value ?: return
       val data = Bundle()
       val park = parkInfo.destParkingInfo
       data.putString(
           "uid",
           park?.uid
       )
      data.putInt(
          "key_type_show_views",
          9
      )
       RouteGuideFSM.getInstance().run("进入动态图层状态", data)
   }

    // ----------------------------------------------------
    // 行为

    private fun showParkingTipsView() {
        // A missing show value gives an empty list, so the view is cleared instead of keeping
        // stale items.
        mParkingTipView?.let {
            it.setData(mParkingTipModel?.destParkingTipShowData?.value?.destinationList ?: emptyList())
        }
        if (!isStatisticShow) {
            isStatisticShow = true
            UserOpStatistics.getInstance().add(
                "38.0.22.1629",
                uiContext?.statisticTag ?: "",
                getStatistic(),
                "0"
            )
        }
    }

    companion object
}
