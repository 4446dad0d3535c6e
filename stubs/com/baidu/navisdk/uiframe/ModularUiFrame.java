// Stand-in for the navigation SDK's UI frame made of modules: its name, context, root view and module group (made once, when the first component is added or in onCreate); refreshModules builds the modules whose triggers fire inside the root view; the page's create/start/resume/pause/stop/destroy, back key and configuration changes reach the group once it is created.
package com.baidu.navisdk.uiframe;

import android.content.res.Configuration;
import android.view.View;

import androidx.lifecycle.Lifecycle;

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

    /** The frame's UI context (the same as getContext()). */
    public C getUiContext() {
        return context;
    }

    public UiModuleGroup<C> getModuleGroup() {
        return moduleGroup;
    }

    protected UiModuleGroup<C> createModuleGroup(View container) {
        return new UiStateModuleGroup<>(context, container);
    }

    /** Adds a component (a module) to the frame's module group, under its func name. */
    public void addComponent(UiModule<?> component) {
        if (moduleGroup == null) {
            moduleGroup = createModuleGroup(view);
        }
        moduleGroup.addModule(component);
    }

    /** Builds and creates the modules (the group first) whose init triggers are among the triggers. */
    public void refreshModules(int orientation, String... triggers) {
        if (moduleGroup != null) {
            moduleGroup.refresh(orientation, view, triggers);
        }
    }

    public void create() {
        onCreate();
    }

    public void start() {
        if (isGroupCreated()) {
            moduleGroup.start();
        }
    }

    public void resume() {
        if (isGroupCreated()) {
            moduleGroup.resume();
        }
    }

    public void pause() {
        if (moduleGroup != null) {
            moduleGroup.pause();
        }
    }

    public void stop() {
        if (moduleGroup != null) {
            moduleGroup.stop();
        }
    }

    public void destroy() {
        onDestroy();
    }

    /** Pauses the frame when another frame replaces it on screen. */
    public void pauseForSwitch() {
        pause();
    }

    /** Stops the frame when the page stops. */
    public void onPageStop() {
        stop();
    }

    /** Whether a created module took the back key. */
    public boolean onBackPressed() {
        if (moduleGroup != null) {
            for (UiModule<C> module : moduleGroup.getModules().values()) {
                if (module.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED) && module.onBackPressed()) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The created modules rebuild their views for the new configuration. */
    public void onConfigurationChanged(Configuration newConfig, View contained) {
        if (isGroupCreated()) {
            moduleGroup.onConfigurationChanged(newConfig);
        }
    }

    private boolean isGroupCreated() {
        return moduleGroup != null && moduleGroup.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED);
    }

    public void onCreate() {
        if (moduleGroup == null) {
            moduleGroup = createModuleGroup(view);
        }
    }

    public void onDestroy() {
        if (moduleGroup != null) {
            moduleGroup.destroy();
        }
        moduleGroup = null;
    }
}
