package com.baidu.navisdk.pronavi.base;

import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;

/**
 * Base of the route-guide view models: holds the page's UI context, set once the view model is
 * made for that page (then onCreate runs); onDestroy runs when the page lets it go.
 */
public class RGBaseVM extends ViewModel {

    private RGUiContext uiContext;

    public void setVMContext(RGUiContext uiContext) {
        this.uiContext = uiContext;
    }

    /** Null until the page sets it. */
    public RGUiContext getUiContext() {
        return uiContext;
    }

    public void onCreate() {
    }

    public void onDestroy() {
    }

    /** Sets the value on the main thread, posts it from any other. */
    protected <T> void updateLiveData(MutableLiveData<T> liveData, T value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }
}
