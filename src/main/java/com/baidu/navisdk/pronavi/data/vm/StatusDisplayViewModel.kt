package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The bottom bar's status view state: its visibility, whether it shows, whether it is hidden for a
 * while, whether the route-switch notice shows, and whether the quit notice shows.
 */
class StatusDisplayViewModel : RGBaseVM() {

    private val statusViewVisible = MutableLiveData<Int>()
    private val routeSwitchShow = MutableLiveData<Boolean?>()
    private val tempHide = MutableLiveData<Boolean>()
    private val statusViewShow = MutableLiveData<Boolean>()
    private var quitNotificationShowing = false

    fun getStatusViewVisibleModel(): MutableLiveData<Int> = statusViewVisible

    fun getRouteSwitchViewModel(): MutableLiveData<Boolean?> = routeSwitchShow

    fun getTempHideViewModel(): MutableLiveData<Boolean> = tempHide

    fun getStatusViewShowModel(): MutableLiveData<Boolean> = statusViewShow

    fun setQuitNotificationShowing(showing: Boolean) {
        quitNotificationShowing = showing
    }

    fun isQuitNotificationShowing(): Boolean = quitNotificationShowing
}
