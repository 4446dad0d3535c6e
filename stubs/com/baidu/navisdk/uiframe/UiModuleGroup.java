// Stand-in for the navigation SDK's group of UI modules of a frame: its context and container view.
package com.baidu.navisdk.uiframe;

import android.view.View;

public class UiModuleGroup<C> {
    protected final C context;
    protected final View container;

    public UiModuleGroup(C context, View container) {
        this.context = context;
        this.container = container;
    }
}
