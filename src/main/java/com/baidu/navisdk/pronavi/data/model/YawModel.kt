/*
 * Holds two lazily created LiveData for yaw handling: the explain card's info, which may be null,
 * and the yaw route plan's result code.
 */
package com.baidu.navisdk.pronavi.data.model

import com.baidu.entity.pb.TransCloudExplainInfo
import com.baidu.navisdk.framework.lifecycle.SafeMutableLiveData
import com.baidu.navisdk.pageframe.store.data.BNBaseM

/**
 * 偏航数据：偏航解释卡片和偏航算路结果
 */
class YawModel : BNBaseM() {

    private val transCloudExplainLiveDataDelegate by lazy { SafeMutableLiveData<TransCloudExplainInfo?>() }

    /** The yaw route plan's result: 65 succeeded, 66 failed. */
    private val yawStatusLiveDataDelegate by lazy { SafeMutableLiveData<Int>() }

    /**
     * Both getters return the mutable LiveData, so callers set values on them directly.
     */
    fun getTransCloudExplainLiveData(): SafeMutableLiveData<TransCloudExplainInfo?> = transCloudExplainLiveDataDelegate

    fun getYawStatusLiveData(): SafeMutableLiveData<Int> = yawStatusLiveDataDelegate
}
