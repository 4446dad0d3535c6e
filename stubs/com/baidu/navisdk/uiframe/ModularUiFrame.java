// Stand-in for the navigation SDK's UI frame made of modules: its name, context, root view and module group (made in onCreate).
package com.baidu.navisdk.uiframe;

import android.view.View;

import com.baidu.navisdk.uiframe.framework.UiFrame;
import com.baidu.navisdk.uiframe.state.UiStateModuleGroup;

public class ModularUiFrame<C extends UiFrame> {
    protected final String TAG = getClass().getSimpleName();
    protected final String name;
    protected final C context;
    protected final View view;
    private UiModuleGroup<C> moduleGroup;

    public ModularUiFrame(String name, C context, View view) {
        this.name = name;
        this.context = context;
        this.view = view;
    }

    public C getContext() {
        return context;
    }

    public UiModuleGroup<C> getModuleGroup() {
        return moduleGroup;
    }

    protected UiModuleGroup<C> createModuleGroup(View container) {
        return new UiStateModuleGroup<>(context, container);
    }

    public void onCreate() {
        moduleGroup = createModuleGroup(view);
    }

    public void onDestroy() {
        moduleGroup = null;
    }
}
