package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * 弹框数据
 */
class RGDialogsM : BNBaseM() {

    /** True asks the page to hide all its dialogs. */
    val hideAllDialog by lazy { SafeMutableLiveData<Boolean>() }
}
