/*
 * Mirrors multi-route state from a MultiRouteStateModel into mediator live data for the navigation
 * UI, and rotates the shown result text between the model's text and "全览". bindModel, run from
 * onCreate, adds each model live data as a source whose observer calls the matching update method.
 * Most update methods skip a write equal to the current value. updateResultContent also cancels
 * and reposts two worker runnables that call it again after a delay, so the text keeps alternating
 * while a prefer route exists. onDestroy cancels both runnables so no delayed callback fires after
 * teardown.
 */
package com.baidu.navisdk.pronavi.data.vm.multiroute

import com.baidu.navisdk.framework.lifecycle.SafeMediatorLiveData
import com.baidu.navisdk.module.cloudconfig.CloudConfig
import com.baidu.navisdk.pronavi.base.RGBaseVM
import com.baidu.navisdk.pronavi.data.model.multiroute.MultiRouteStateModel
import com.baidu.navisdk.util.common.LogModule
import com.baidu.navisdk.util.worker.lite.BNWorkerCenter
import com.baidu.navisdk.util.worker.lite.BNWorkerRunnable

class RGMultiRouteStateVM : RGBaseVM() {

    /**
     * Fed by the model's state live data; a value of 1 makes isSearchState true, which stops the
     * text rotation.
     */
    private val mMultiRouteState by lazy { SafeMediatorLiveData<Int>() }
    private val mHasPreferRoute by lazy { SafeMediatorLiveData<Boolean>() }
    private val mMultiRouteNum by lazy { SafeMediatorLiveData<Int>() }
    private val mRoatateTime by lazy { SafeMediatorLiveData<Int>() }
    private val mResultContent by lazy { SafeMediatorLiveData<String>() }
    override fun onCreate() {
        super.onCreate()
        bindModel()

    }

    override fun onDestroy() {
        BNWorkerCenter.remove(showNormalContentRunnable)
        BNWorkerCenter.remove(showPreferContentRunnable)
        super.onDestroy()
    }

    val stateLiveData: SafeMediatorLiveData<Int>
        get() {
            return mMultiRouteState
        }

    val routeNumLiveData: SafeMediatorLiveData<Int>
        get() {
            return mMultiRouteNum
        }


    /**
     * 全览 或者是xx方案
     */
    val resultContentLiveData: SafeMediatorLiveData<String>
        get() {
            return mResultContent
        }

    /**
     * Last result text received from the model; showPreferContentRunnable restores it, and it
     * stays empty until the model emits.
     */
    private var mTempResultContent = ""

    val resultContent :String
       get() {
           // Falls back to "全览" while no text has been set.
           return mResultContent.value?:"全览"
       }
    /**
     * 旋转的时间
     */
    fun updateRotateTime(time: Int) {
        if (time != mRoatateTime.value) {
            mRoatateTime.value = time
        }
    }

    /**
     * 多路线的状态
     */
    fun updateMultiRouteState(state: Int) {
        if (state != mMultiRouteState.value) {
            mMultiRouteState.value = state
        }
    }

    /**
     * Unlike the other update methods, this writes even when the count is unchanged, so observers
     * see every emission.
     */
    fun updateMultiRouteNum(num: Int) {
        mMultiRouteNum.value = num
    }

    fun updateHasPreferRoute(isHas: Boolean) {
        if (isHas != mHasPreferRoute.value) {
            mHasPreferRoute.value = isHas
        }
    }

    private val mFullState by lazy { SafeMediatorLiveData<Boolean>() }

    /**
     * 是否全览
     *
     */
    val fullStateLiveData: SafeMediatorLiveData<Boolean>
        get() {
            return mFullState
        }

    fun updateFullState(isFull: Boolean) {
        if (isFull != mFullState.value) {
            mFullState.value = isFull
        }
    }

    /**
     * Stores the text, then, unless in search state, replaces any pending runnable with one chosen
     * from the prefer-route flag and the text. Without a prefer route, a text other than "全览"
     * returns to "全览" after 5000 ms, and "全览" schedules nothing, so rotation stops there. With a
     * prefer route, "全览" switches back to the model text after fullStateSeconds, and any other
     * text switches to "全览" after normalSeconds; for example, fullStateSeconds of 3 gives a 3000
     * ms delay.
     */
    fun updateResultContent(content: String) {
        if (content != mResultContent.value) {
            mResultContent.value = content
        }
        // Returning here skips the removals below, so a runnable posted earlier stays pending.
        if (isSearchState()) return // 是查询状态 返回
        //移除之前的runnable
        BNWorkerCenter.remove(showNormalContentRunnable)
        BNWorkerCenter.remove(showPreferContentRunnable)
        if (mHasPreferRoute.value != true) {
            //添加非多方案的runnable
            if (content != "全览") {
                BNWorkerCenter.postDelayed(showNormalContentRunnable, 10001, 5000L)
            }
        } else if (mHasPreferRoute.value == true) {
            if (content == "全览") {
                //如果是显示全览
                BNWorkerCenter
                    .postDelayed(
                        showPreferContentRunnable,
                        10001,
                        CloudConfig.getInstance().rotateConfig.fullStateSeconds * 1000L
                    )
            } else {
                BNWorkerCenter.postDelayed(
                    showNormalContentRunnable,
                    10001,
                    CloudConfig.getInstance().rotateConfig.normalSeconds * 1000L
                )
            }
        }
    }

    /**
     * 回调多路线 展示文案是否需要改变的runnable
     */
    val showPreferContentRunnable: BNWorkerRunnable =
        object : BNWorkerRunnable("BNWorkerCentershowPreferContent") {
            override fun run() {
                // Skipped while the model has sent no text, so an empty string is never shown.
                if (mTempResultContent.isNotEmpty()) {
                    updateResultContent(mTempResultContent)
                }
            }
        }
    val showNormalContentRunnable: BNWorkerRunnable =
        object : BNWorkerRunnable("BNWorkerCentershowNormalContent") {
            override fun run() {
                // Going through updateResultContent means this switch also schedules the next step
                // of the rotation.
                updateResultContent("全览")
            }
        }

    val hasPreferRouteLiveData: SafeMediatorLiveData<Boolean>
        get() {
            return mHasPreferRoute
        }


    private fun bindModel() {
        // With no UI context or no model, no sources are added and every live data stays unset
        // until an update method is called directly.
        getUiContext()?.let {
            val model = it.getModel(MultiRouteStateModel::class.java)
            if (model != null) {
                mMultiRouteState.addSource(model.getStateLiveData()) { state ->
                    updateMultiRouteState(state)
                }
                mHasPreferRoute.addSource(model.getHasPreferRouteLiveData()) { isHas ->
                    updateHasPreferRoute(isHas)
                }
                mMultiRouteNum.addSource(model.getRouteNumLiveData()) { num ->
                    updateMultiRouteNum(num)
                }
                mRoatateTime.addSource(model.getRoatateTimeLiveData()) { time ->
                    updateRotateTime(time)
                }
                mResultContent.addSource(model.getResultContentLiveData()) { content ->
                    updateResultContent(content)
                    // Kept so the prefer runnable can bring this model text back after "全览" has
                    // been shown.
                    mTempResultContent = content
                }
            }

        }
    }


    fun isSearchState(): Boolean {
        // A null state counts as not searching; the result is logged when PRO_NAV logging is
        // enabled.
        val isSearchState = mMultiRouteState.value?.equals(1) ?: false
        val logModule = LogModule.PRO_NAV
        if (logModule.isLoggable()) {
            logModule.e("lxktest", "isSearchState = $isSearchState")
        }
        return mMultiRouteState.value?.equals(1) ?: false
    }

    companion object
}
