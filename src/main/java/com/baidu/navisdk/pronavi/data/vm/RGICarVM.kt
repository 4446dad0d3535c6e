package com.baidu.navisdk.pronavi.data.vm

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pronavi.base.RGBaseVM

/**
 * The iCar page's view state: its layout scene (0 until set).
 */
class RGICarVM : RGBaseVM() {

    private val sceneLiveData = MutableLiveData(0)

    fun getSceneLiveData(): MutableLiveData<Int> = sceneLiveData

    fun getScene(): Int = sceneLiveData.value ?: 0
}
