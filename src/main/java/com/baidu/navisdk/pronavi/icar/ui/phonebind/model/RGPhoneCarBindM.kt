package com.baidu.navisdk.pronavi.icar.ui.phonebind.model

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.icar.ui.phonebind.data.PhoneCarBindData

/**
 * The phone-car bind's model: the result of the last route the phone sent.
 */
class RGPhoneCarBindM : BNBaseM() {
    val resultLiveData = MutableLiveData<PhoneCarBindData>()

    fun getBindLiveData(): MutableLiveData<PhoneCarBindData> = resultLiveData
}
