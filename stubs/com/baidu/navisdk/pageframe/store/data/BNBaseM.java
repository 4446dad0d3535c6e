// Stand-in for the navigation SDK's page model base: sets live data on the main thread (posted from others), setLiveData or updateLiveData; release() for subclasses.
package com.baidu.navisdk.pageframe.store.data;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

public class BNBaseM {
    protected <T> void setLiveData(MutableLiveData<T> liveData, T value) {
        if (liveData == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    protected <T> void updateLiveData(MutableLiveData<T> liveData, T value) {
        setLiveData(liveData, value);
    }

    public void release() {
    }
}
