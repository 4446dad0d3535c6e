package com.baidu.navisdk.pronavi.icar.ui.phonebind.model

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM
import com.baidu.navisdk.pronavi.icar.ui.phonebind.data.PhoneCarBindData

/**
 * The phone-car bind model of the guidance page: the last route result of a route the phone sent
 * to the car machine.
 */
class RGPhoneCarBindM : BNBaseM() {

    val resultLiveData = MutableLiveData<PhoneCarBindData>()
}
