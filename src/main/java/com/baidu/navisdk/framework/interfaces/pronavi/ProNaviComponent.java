/*
 * Abstract contract for a component placed in a ProNavi page. A subclass builds its view in
 * onCreateView and joins the page through attachLifecycle. It then gets lifecycle and
 * configuration callbacks, which are declared abstract again from the two interfaces. The class
 * holds no state and gives no bodies, so every subclass supplies each method.
 */
package com.baidu.navisdk.framework.interfaces.pronavi;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.navisdk.framework.interfaces.ComponentConfigurationListener;
import com.baidu.navisdk.framework.interfaces.ComponentLifecycle;

public abstract class ProNaviComponent implements ComponentLifecycle, ComponentConfigurationListener {
    public abstract ProNaviPresenter getPresenter();

    @Override
    public abstract View onCreateView(Activity activity, Bundle bundle, View pageContainer);

    /**
     * The ViewModel store owner and the lifecycle owner are passed separately, so they need not be
     * the same object.
     */
    public abstract void attachLifecycle(ViewModelStoreOwner pageLc, LifecycleOwner pageLcO);

    public abstract boolean isFullScreen();

    public abstract boolean isVisible();

    public abstract boolean onBackPressed();

    public abstract boolean isLandscape();

    public abstract LaunchParamProvider getController();

    public abstract void release();

    @Override
    public abstract void onDestroy();

    @Override
    public abstract void onStart();

    @Override
    public abstract void onStop();

    @Override
    public abstract void onResume();

    @Override
    public abstract void onPause();

    @Override
    public abstract void onConfigurationChanged(Configuration newConfig);
}
