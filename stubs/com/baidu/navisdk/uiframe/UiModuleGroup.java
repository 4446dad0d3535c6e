// Stand-in for the navigation SDK's group of UI modules of a frame (itself a module): its context, container view and modules by func name. Once created it builds its modules inside its content view (else its container) on the triggers it passes on (useTriggers(), all when null), and carries its lifecycle, configuration changes and guidance-state changes to the modules it created.
package com.baidu.navisdk.uiframe;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class UiModuleGroup<C> extends UiModule<C> {
    protected final View container;
    private final Map<String, UiModule<C>> modules = new LinkedHashMap<>();

    public UiModuleGroup(C context, View container) {
        super(context);
        this.container = container;
    }

    @Override
    public String getFuncName() {
        return getClass().getSimpleName();
    }

    public Map<String, UiModule<C>> getModules() {
        return modules;
    }

    /** Adds a module under its func name. */
    @SuppressWarnings("unchecked")
    public void addModule(UiModule<?> module) {
        modules.put(module.getFuncName(), (UiModule<C>) module);
    }

    /** The triggers passed on to the modules; null passes every trigger. */
    public String[] useTriggers() {
        return null;
    }

    @Override
    public ViewGroup onContainerViewCreate(int orientation, View parentModuleContentView) {
        return container instanceof ViewGroup ? (ViewGroup) container : super.onContainerViewCreate(orientation, parentModuleContentView);
    }

    @Override
    public void refresh(int orientation, View parentModuleContentView, String... triggers) {
        super.refresh(orientation, parentModuleContentView, triggers);
        if (!isCreated) {
            return;
        }
        String[] passed = triggers;
        String[] used = useTriggers();
        if (used != null) {
            ArrayList<String> list = new ArrayList<>();
            for (String trigger : triggers) {
                if (contains(used, new String[]{trigger})) {
                    list.add(trigger);
                }
            }
            passed = list.toArray(new String[0]);
        }
        for (UiModule<C> module : new ArrayList<>(modules.values())) {
            module.refresh(orientation, modulesParentView(), passed);
            if (isCreated(module)) {
                if (isResumed) {
                    module.resume();
                } else if (isStarted) {
                    module.start();
                }
            }
        }
    }

    private View modulesParentView() {
        return getContentView() != null ? getContentView() : getContainerView();
    }

    private static boolean isCreated(UiModule<?> module) {
        return module.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        for (UiModule<C> module : modules.values()) {
            if (isCreated(module)) {
                module.createViews(newConfig.orientation, modulesParentView());
                module.onConfigurationChanged(newConfig);
            }
        }
    }

    /** The created modules leave the guidance state. */
    @Override
    public void onExitFSM(String orgState, String destState, Bundle params) {
        for (UiModule<C> module : new ArrayList<>(modules.values())) {
            if (isCreated(module)) {
                module.onExitFSM(orgState, destState, params);
            }
        }
    }

    /** The created modules enter the guidance state. */
    @Override
    public void onEnterFSM(String orgState, String destState, Bundle params) {
        for (UiModule<C> module : new ArrayList<>(modules.values())) {
            if (isCreated(module)) {
                module.onEnterFSM(orgState, destState, params);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (UiModule<C> module : modules.values()) {
            if (isCreated(module)) {
                module.start();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        for (UiModule<C> module : modules.values()) {
            if (isCreated(module)) {
                module.resume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (UiModule<C> module : modules.values()) {
            module.pause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (UiModule<C> module : modules.values()) {
            module.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (UiModule<C> module : modules.values()) {
            module.destroy();
        }
    }
}
