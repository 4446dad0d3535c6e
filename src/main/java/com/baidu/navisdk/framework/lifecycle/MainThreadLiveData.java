/*
 * MutableLiveData whose setValue may be called from any thread; it delivers directly on the main
 * thread and posts the value from other threads.
 */
package com.baidu.navisdk.framework.lifecycle;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.Nullable;

/**
 * LiveData的子类，区别在于setValue(T value)能在任何线程使用
 *
 * @param <T> LiveData的数据类型
 */
public final class MainThreadLiveData<T> extends MutableLiveData<T> {
    public MainThreadLiveData() {
    }

    public MainThreadLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(@Nullable T value) {
        // 如果在主线程，执行setValue，否则执行postValue
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            super.setValue(value);
        } else {
            // A posted value reaches observers later on the main thread, so getValue can still
            // return the old value right after this call.
            postValue(value);
        }
    }
}
