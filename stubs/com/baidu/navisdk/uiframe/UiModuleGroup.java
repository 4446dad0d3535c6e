// Stand-in for the navigation SDK's group of UI modules of a frame (itself a module): its context, container view and modules by name (none added here).
package com.baidu.navisdk.uiframe;

import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

public class UiModuleGroup<C> extends UiModule<C> {
    protected final View container;
    private final Map<String, UiModule<C>> modules = new LinkedHashMap<>();

    public UiModuleGroup(C context, View container) {
        super(context);
        this.container = container;
    }

    public Map<String, UiModule<C>> getModules() {
        return modules;
    }
}
