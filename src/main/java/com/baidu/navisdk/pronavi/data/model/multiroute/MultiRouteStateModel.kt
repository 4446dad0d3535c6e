/*
 * Keeps multi-route navigation state in five lazily created main-thread LiveData holders: a state
 * code, a preferred-route flag, a route count, a rotate time and result text. Writers go through
 * the update methods, and readers observe the holders returned by the getters. State and
 * preferred-route writes are dropped when the value is unchanged, so observers are not notified
 * twice with the same value.
 */
package com.baidu.navisdk.pronavi.data.model.multiroute

import com.baidu.navisdk.framework.lifecycle.MainThreadLiveData
import com.baidu.navisdk.pageframe.store.data.BaseModel
import com.baidu.navisdk.util.common.LogModule

/**
 * desc   : 多路线状态模型
 */
class MultiRouteStateModel : BaseModel() {

    companion object

    private val mMultiRouteState by lazy {
        MainThreadLiveData<Int>()
    }

    private val mHasPreferRoute by lazy {
        MainThreadLiveData<Boolean>()
    }

    private val mMultiRouteNum by lazy {
        MainThreadLiveData<Int>()
    }

    private val mRoatateTime by lazy {
        MainThreadLiveData<Int>()
    }

    private val mResultContent by lazy {
        MainThreadLiveData<String>()
    }

    fun updateMultiRouteNum(num: Int) {
        mMultiRouteNum.value = num
    }

    fun updateMultiRouteState(state: Int) {
        val curState = mMultiRouteState.value
        // Writes only when nothing is set yet or the code differs: with current 2, a new 2 leaves
        // observers untouched, while a new 3 notifies them.
        if (curState == null || curState != state) {
            mMultiRouteState.value = state
        }
    }

    fun updateResultContent(content: String) {
        mResultContent.value = content
    }

    fun updateHasPreferRoute(isHas : Boolean) {
        val curState = mHasPreferRoute.value
        // The current value is nullable, so the first call always writes, even with false, because
        // null differs from false.
        if (isHas != curState) {
            mHasPreferRoute.value = isHas
        }
    }

    fun getHasPreferRouteLiveData() : MainThreadLiveData<Boolean> {
        return mHasPreferRoute
    }

    fun getResultContentLiveData() : MainThreadLiveData<String> {
        return mResultContent
    }

    fun getRoatateTimeLiveData(): MainThreadLiveData<Int> {
        return mRoatateTime
    }

    fun getRouteNumLiveData(): MainThreadLiveData<Int> {
        return mMultiRouteNum
    }

    fun getStateLiveData(): MainThreadLiveData<Int> {
        return mMultiRouteState
    }

    fun isSearchState() : Boolean {
        // Code 1 counts as the search state; before any state is set the value is null, so this
        // returns false.
        val ret = mMultiRouteState.value == 1
        if (LogModule.PRO_NAV.isEnabled()) {
            LogModule.PRO_NAV.e("RGMultiRouteStateM", "isSearchState = $ret")
        }
        return ret
    }

    // 返回信息
    override fun toString(): String {
        return super.toString() +
                " mMultiRouteState = ${mMultiRouteState.value}" +
                " mHasPreferRoute = ${mHasPreferRoute.value}" +
                " mMultiRouteNum = ${mMultiRouteNum.value}" +
                " mRoatateTime = ${mRoatateTime.value}" +
                " mResultContent = ${mResultContent.value}"
    }
}
