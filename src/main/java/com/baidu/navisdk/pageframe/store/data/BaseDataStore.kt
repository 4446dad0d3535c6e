/*
 * Base for data stores that push results into LiveData. notifyDataChange sets the value directly
 * on the main thread and posts it from any other thread. A null LiveData is only logged.
 */
package com.baidu.navisdk.pageframe.store.data

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.baidu.navisdk.util.common.LogModule

abstract class BaseDataStore {

    open fun <T> notifyDataChange(
        liveData: MutableLiveData<T>?,
        result: T?
    ) {
        if (liveData == null) {
            if (LogModule.PRO_NAV.isDebugLoggable()) {
                LogModule.PRO_NAV.print(
                    this.javaClass.simpleName,
                    "notifyDataChange liveData == null: $result"
                )
            }
            return
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            liveData.value = result
        } else {
            liveData.postValue(result)
        }
    }
}
