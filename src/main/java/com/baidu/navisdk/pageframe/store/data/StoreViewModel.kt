/*
 * Gives a ViewModel a UiFrame reference and a way to deliver results to LiveData. setFrame stores
 * the frame, getFrame exposes it to subclasses, and clearFrame drops it. onCleared calls
 * clearFrame, so a cleared ViewModel no longer references the frame.
 */
package com.baidu.navisdk.pageframe.store.data

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.baidu.navisdk.uiframe.framework.UiFrame
import com.baidu.navisdk.util.common.LogModule

open class StoreViewModel<T : UiFrame> : ViewModel() {

    private var frame: T? = null

    protected fun getFrame(): T? {
        return frame
    }

    open fun setFrame(frame: T?) {
        this.frame = frame
    }

    open fun onLoad() {

    }

    open fun clearFrame() {
        this.frame = null
    }

    override fun onCleared() {
        super.onCleared()
        clearFrame()
    }

    /**
     * Sets the value directly when called on the main thread and posts it otherwise. A null
     * observer is only logged, and only when debug logging is on.
     */
    fun <T> notifyDataChange(
        observer: MutableLiveData<T>?,
        result: T?
    ) {
        if (observer == null) {
            if (LogModule.PRO_NAV.isDebugLoggable()) {
                LogModule.PRO_NAV.print(
                    this.javaClass.simpleName,
                    "notifyDataChange liveData == null: $result"
                )
            }
            return
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            observer.value = result
        } else {
            observer.postValue(result)
        }
    }

}
