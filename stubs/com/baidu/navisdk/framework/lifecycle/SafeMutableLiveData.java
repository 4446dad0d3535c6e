// Stand-in for the navigation SDK's thread-safe MutableLiveData: setValue from any thread (posted to the main thread when called elsewhere).
package com.baidu.navisdk.framework.lifecycle;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class SafeMutableLiveData<T> extends MutableLiveData<T> {
    public SafeMutableLiveData() {
        super();
    }

    public SafeMutableLiveData(T value) {
        super(value);
    }

    @Override
    public void setValue(T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.setValue(value);
        } else {
            postValue(value);
        }
    }
}
