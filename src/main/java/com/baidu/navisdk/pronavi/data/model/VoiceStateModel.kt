package com.baidu.navisdk.pronavi.data.model

import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * The guidance voice's mode (2 quiet, 3 warnings only, others full voice); no value until set.
 */
class VoiceStateModel : BNBaseM() {

    val voiceModeLiveData by lazy { SafeMutableLiveData<Int>() }
}
