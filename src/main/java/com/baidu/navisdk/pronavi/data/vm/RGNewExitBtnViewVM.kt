/*
 * Exposes two LiveData streams for an exit button view: a locally held visibility value and a
 * scroll status borrowed lazily from the bottom bar view model.
 */
package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.model.datastruct.ScrollStatus
import com.baidu.navisdk.pronavi.base.RGBaseVM

class RGNewExitBtnViewVM: RGBaseVM() {
    val exitBtnVisibleModel: MutableLiveData<Int>
        get() = onExitBtnVisible
    val quiteViewChangeModel: SafeMutableLiveData<ScrollStatus>
        get() = onQuiteViewChange

    /**
     * Resolved only when the quit-view stream is first read; throws NullPointerException if the UI
     * context or its view model lookup is null.
     */
    private val bottomBarVM: RGNewBottomBarVM by lazy {
        getUiContext()?.let {
            it.getViewModel(
                RGNewBottomBarVM::class.java
            )
        }!!
    }

    // Shares the bottom bar's scroll status as this view's quit-view change source
    private val onQuiteViewChange : SafeMutableLiveData<ScrollStatus> by lazy {
        bottomBarVM.getBottomStatusChangModel()
    }

    /**
     * The visibility value starts at 0.
     */
    private val onExitBtnVisible: MutableLiveData<Int> by lazy { MutableLiveData(0) }

}
