package com.baidu.navisdk.pronavi.data.model

import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * The destination's parking recommendation: its list of recommended parking lots (none until set).
 */
class RGParkRecModel : BNBaseM() {

    val parkRecordData = MutableLiveData<ParkRecordData?>()

    class ParkRecordData(val listData: ListData?)

    class ListData(val items: List<Item>)

    class Item(val uid: String)
}
