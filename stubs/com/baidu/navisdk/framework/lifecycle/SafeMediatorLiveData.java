// Stand-in for the navigation SDK's thread-safe MediatorLiveData: setValue from any thread (posted to the main thread when called elsewhere).
package com.baidu.navisdk.framework.lifecycle;

import android.os.Looper;

import androidx.lifecycle.MediatorLiveData;

public class SafeMediatorLiveData<T> extends MediatorLiveData<T> {
    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
