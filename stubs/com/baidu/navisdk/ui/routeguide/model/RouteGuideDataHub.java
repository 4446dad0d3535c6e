// Stand-in for the navigation SDK's guidance data hub: the UI container rule (1 while the mini panel shows; 0 until set).
package com.baidu.navisdk.ui.routeguide.model;

import androidx.lifecycle.MutableLiveData;

public final class RouteGuideDataHub {
    private static final RouteGuideDataHub INSTANCE = new RouteGuideDataHub();
    private final MutableLiveData<Integer> uiContainerRule = new MutableLiveData<>(0);

    private RouteGuideDataHub() {
    }

    public static RouteGuideDataHub getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<Integer> getUiContainerRule() {
        return uiContainerRule;
    }
}
