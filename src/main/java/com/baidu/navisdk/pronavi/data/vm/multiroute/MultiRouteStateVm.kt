/*
 * Keeps the UI state for multi-route calculation, fed from MultiRouteStateModel and RGNaviStateM
 * once onCreate binds them as sources. The hint text is rebuilt from a stored message and the
 * latest route count: a count of more than zero is shown once, then BNWorkerCenter timers
 * alternate or clear the text. Every update method writes its LiveData only when the value
 * changes. The delayed workers share the count, the stored text and the show-number flag with
 * updateResultContent, and onDestroy cancels any of them still pending.
 */
package com.baidu.navisdk.pronavi.data.vm.multiroute

import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.RGNaviStateM
import com.baidu.navisdk.pronavi.data.model.multiroute.MultiRouteStateModel
import com.baidu.navisdk.pronavi.ui.base.RGUiContext
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

/**
 * 描述 : 多路线算路细分态VM
 */
class MultiRouteStateVm: RGBaseVM() {


    // 中间结果：路线条数及是否显示条数的标志
    private var multiRouteNum = 0
    /**
     * When true, the next updateResultContent call shows the route count instead of text, then
     * resets this flag to false.
     */
    private var isShowNum = false

    /**
     * 数据区
     */
    // 多路线算路的阶段值
    private val mutableMultiRouteState: SafeMediatorLiveData<Int> by lazy {
        // Holds the stage value; isSearchState treats 1 as searching.
        SafeMediatorLiveData<Int>()
    }
    val stateLiveData: SafeMediatorLiveData<Int> get() = mutableMultiRouteState

    // 是否有偏好路线
    private val mutableHasPreferRoute: SafeMediatorLiveData<Boolean> by lazy {
        SafeMediatorLiveData<Boolean>()
    }
    val hasPreferRouteLiveData: SafeMediatorLiveData<Boolean> get() = mutableHasPreferRoute

    // 轮询的辅助数字
    private val mutableRotateTime: SafeMediatorLiveData<Int> by lazy {
        SafeMediatorLiveData<Int>()
    }

    // 展示的结果信息
    private val mutableResultContent: SafeMediatorLiveData<String> by lazy {
        SafeMediatorLiveData<String>()
    }
    val resultContentLiveData: SafeMediatorLiveData<String> get() = mutableResultContent
    /**
     * Returns an empty string while no text has been set.
     */
    val resultContent: String get() = mutableResultContent.value ?: ""

    // 是否全览态
    private val mutableFullState : SafeMediatorLiveData<Boolean> by lazy {
        SafeMediatorLiveData<Boolean>()
    }
    val fullStateLiveData: SafeMediatorLiveData<Boolean> get() = mutableFullState

    /**
     * 变量区
     */
    private var mTempResultContent: String = ""
    private val showPreferContentRunnable = PreferContentWorker()
    private val showNormalContentRunnable = NormalContentWorker()

    // 显示中间结果对应执行的worker
    private val showNumRunnable = ShowNumWorker()

    // 绑定数据源
    private fun bindSources() {
        // With no UI context, or a missing model, none of the sources below are bound.
        val uiContext = getUiContext() as RGUiContext?

        //算路信息
        uiContext?.getModel(MultiRouteStateModel::class.java)?.let { it ->
            mutableMultiRouteState.addSource(it.getStateLiveData()) { state -> updateMultiRouteState(state) }
            // 是否有偏好值
            mutableHasPreferRoute.addSource(it.getHasPreferRouteLiveData()) { isHas -> updateHasPreferRoute(isHas) }

            // 轮询值
            mutableRotateTime.addSource(it.getRoatateTimeLiveData()) { time -> updateRotateTime(time) }
            // 信息显示
            mutableResultContent.addSource(it.getResultContentLiveData()) { content ->
                // “全览”、“探测路线”不参与轮换，其余提示文本单独保存用于轮换
                if (content == "全览" || content == "探测路线") {
                    // Clearing the stored text means PreferContentWorker stops swapping back to
                    // text.
                    mTempResultContent = ""
                    updateResultContent("",0)
                } else {
                    // Other text is only stored here; it is displayed on the next count update or
                    // timer tick.
                    mTempResultContent = content
                }
            }
            // 路线条数（中间结果）
            mutableResultContent.addSource(it.getRouteNumLiveData()) { num ->
                multiRouteNum = num
                // For example, num = 3 sets the flag, so the view shows "3". With num = 0 the flag
                // stays false and the stored text is shown instead.
                if (num > 0) isShowNum = true
                updateResultContent(mTempResultContent, multiRouteNum)
            }
        }
        //导航态信息
        uiContext?.getModel(RGNaviStateM::class.java)?.let { it ->
            mutableFullState.addSource(it.isFullViewState) { isFull ->
                updateFullState(isFull)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Sources must be bound after the base setup, because binding reads models from the UI
        // context.
        bindSources()
    }

    override fun onDestroy() {
        // Stops pending timers so none call back after the VM is destroyed.
        BNWorkerCenter.remove(showNormalContentRunnable)
        BNWorkerCenter.remove(showPreferContentRunnable)
        BNWorkerCenter.remove(showNumRunnable)
        super.onDestroy()
    }

    /**
     * 是否展示搜索中（阶段值为1）
     */
    fun isSearchState(): Boolean {
        // Computed twice, once for the log and once for the return value; both give the same
        // result.
        val isState = (mutableMultiRouteState.value?.let { it == 1 } ?: false)
        val logModule = LogModule.PRO_NAV
        if (logModule.isEnabled()) {
            logModule.e("RGICarMultiRouteStateVM", "isSearchState = $isState")
        }
        return mutableMultiRouteState.value?.let {
            it == 1
        } ?: false
    }

    fun updateRotateTime(time: Int) {
        if (mutableRotateTime.value == null || mutableRotateTime.value!! != time) {
            // Writing only on change avoids notifying observers with an equal value.
            mutableRotateTime.value = time
        }
    }

    fun updateHasPreferRoute(isHas: Boolean) {
        if (isHas != mutableHasPreferRoute.value) {
            mutableHasPreferRoute.value = isHas
        }
    }

    fun updateMultiRouteState(state: Int) {
        if (mutableMultiRouteState.value == null || mutableMultiRouteState.value!! != state) {
            mutableMultiRouteState.value = state
        }
    }

    // 结果主动通知的信息
    fun updateResultContent(content: String, num: Int = 0) {
        if (isShowNum) { //显示中间结果
            // Shows the count even when content is non-empty; the text waits for the next swap.
            mutableResultContent.value = num.toString()
            isShowNum = false //重置中间结果标志
        } else if (content != mutableResultContent.value) { //显示结果信息
            mutableResultContent.value = content
        }

        // 搜索过程中不需要执行数字、信息轮换
        if (isSearchState()) {
            // While searching, no timer is posted, and the ones cancelled below are never reached.
            return
        }

        // Cancelling all three first means at most one rotation timer is pending at any time.
        BNWorkerCenter.remove(showNormalContentRunnable)
        BNWorkerCenter.remove(showPreferContentRunnable)
        BNWorkerCenter.remove(showNumRunnable)
        if (!(mutableHasPreferRoute.value == true)) {
            // 优选路线不存在的场景下，连续显示5s后清空信息
            if (mutableResultContent.value != "") {
                // After 5 seconds NormalContentWorker passes empty text; since the shown value is
                // then empty, no further timer is posted.
                BNWorkerCenter.postDelayed(showNormalContentRunnable, 10001, 5000L)
            }
        } else {
            // 优选路线存在的场景下，每隔间隔时间切换信息和数字
            if (mutableHasPreferRoute.value == true) {

                // Example: with a preferred route, "3" is shown, and 10 s later the text appears.
                // Because the text differs from "3", ShowNumWorker is posted, and the cycle
                // repeats.
                if (mutableResultContent.value == num.toString()) { //当前为数字，切换显示结果
                    BNWorkerCenter.postDelayed(showPreferContentRunnable, 10001, 10000)
                } else { //当前为结果，切换显示数字
                    BNWorkerCenter.postDelayed(showNumRunnable, 10001, 10000)
                }

            }
        }
    }

    fun updateFullState(isFull: Boolean) {
        if (isFull != mutableFullState.value) {
            mutableFullState.value = isFull
        }
    }

    // 执行优选路线的结果展示
    private inner class PreferContentWorker: BNWorkerRunnable("BNWorkerCentershowPreferContent") {

        override fun run() {
            if (mTempResultContent.isNotEmpty()) {
                // With empty stored text, the count stays on screen and the rotation ends.
                updateResultContent(mTempResultContent, multiRouteNum)
            }
        }
    }

    // 执行信息内容清空
    private inner class NormalContentWorker: BNWorkerRunnable("BNWorkerCentershowNormalContent") {

        override fun run() {
            // Passes a count of 0. The count is only shown if isShowNum was set, and it is
            // normally reset by then.
            updateResultContent("")
        }
    }

    // 执行数字路线显示
    private inner class ShowNumWorker: BNWorkerRunnable("BNWorkerCentershowNumRunnable") {
        override fun run() {
            // Forces the count to display on this call even though the stored text differs from
            // the current value.
            isShowNum = true
            updateResultContent(mTempResultContent, multiRouteNum)
        }
    }

    companion object
}
