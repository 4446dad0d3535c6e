/*
 * Base for route-guidance UI frames that ties a frame's module tree to a shared ui context. The
 * lifecycle callbacks keep that context in step: onInitialize sets up the screen config and
 * attaches the frame. onConfigurationChanged refreshes the screen config and element wrapper
 * around the parent's handling, and onRelease removes the frame's listener, destroys the element
 * wrapper and releases the context. Map parameters and api calls are turned into map settings,
 * feature switches and animation control, and getCreatedModules walks the module tree to collect
 * picture-processing modules.
 */
package com.baidu.navisdk.pronavi.ui.base;

import android.content.res.Configuration;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.apicenter.ApiResult;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.framework.interfaces.IPictureProcessing;
import com.baidu.navisdk.function.NavFunction;
import com.baidu.navisdk.pronavi.logic.uistate.UiStateManager;
import com.baidu.navisdk.pronavi.state.RGUiStateFrame;
import com.baidu.navisdk.pronavi.state.RGUiStateModuleGroup;
import com.baidu.navisdk.ui.adapter.element.ElementWrapper;
import com.baidu.navisdk.ui.widget.RGRootViewFrameLayout;
import com.baidu.navisdk.ui.routeguide.asr.AsrManager;
import com.baidu.navisdk.uiframe.UiModule;
import com.baidu.navisdk.uiframe.UiModuleGroup;
import com.baidu.navisdk.util.common.LogModule;
import com.baidu.nplatform.comapi.map.MapSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class RGUiFrame<C extends RGUiContext> extends RGUiStateFrame<C> {

    /**
     * Reused by every getCreatedModules call, which clears it first; callers receive a separate
     * array built from it.
     */
    private final ArrayList<IPictureProcessing> pluginList = new ArrayList<>(8);

    /** The root view the frame loads for itself (loadUiFrameRootView); null while it uses its container. */
    protected RGRootViewFrameLayout mUiFrameRootView;

    /** The frame's root view: the one it loaded, else its container. */
    public View getRootView() {
        return mUiFrameRootView != null ? mUiFrameRootView : view;
    }

    @Override
    protected UiModuleGroup<C> createModuleGroup(View container) {
        // Module group whose only change is a fixed function name.
        return new RGUiModuleGroup<C>(uiContext, container) {
            @Override
            public String getFuncName() {
                return "RGUiModular";
            }
        };
    }

    @Override
    public ApiResult handleApiCall(@NonNull Api api) {
        // Only id 1001 is handled here: it reads a Boolean under "paramA" and returns null. Every
        // other id goes to the parent.
        switch (api.getId()){
            // disable animation request
            case 1001:
                boolean disable = api.<Boolean>get("paramA");
                disableAnimation(disable);
                return null;
            default:
                return super.handleApiCall(api);
        }
    }

    @Override
    protected void applyMapParams(@NonNull HashMap<String ,Object> mapParams) {
        // The parent's handling runs first. Each key recognized below is then applied, and
        // unrecognized keys are ignored.
        super.applyMapParams(mapParams);
        MapSettings mapSettings = uiContext.getMapSettings();
        if (!mapParams.isEmpty()) {
            Set<Map.Entry<String, Object>> set = mapParams.entrySet();
            for (Map.Entry<String, Object> entry : set) {
                String key = entry.getKey();
                if ("compass".equals(key)) {
                    // Each value is cast to the type its key expects, so a value of another type
                    // throws ClassCastException. A null under a key cast to primitive boolean
                    // throws NullPointerException.
                    mapSettings.setCompassVisible((Boolean) entry.getValue());
                }else if("dpiscale".equals(key)){
                    mapSettings.setDpiScale((Float) entry.getValue());
                }else if("map_2d_look".equals(key)) {
                    mapSettings.setMap2dLook((Boolean) entry.getValue());
                }else if("3dcarlogo".equals(key)) {
                    NavFunction.FUNC_CLICK_CARLOGO.setEnabled((boolean) entry.getValue());
                }else if("clickRouteSwitch".equals(key)) {
                    NavFunction.FUNC_CLICK_SWITCH_ROUTE.setEnabled((boolean) entry.getValue());
                }else if("xiaoDu".equals(key)) {
                    AsrManager.getInstance().setFunctionEnabled(13, (boolean) entry.getValue());
                }else if("xiaoDuSceneaid".equals(key)) {
                    NavFunction.FUNC_XIAODU_SCENEAID.setEnabledBy("ssUiFrame", (boolean) entry.getValue());
                }else if("ugcDetail".equals(key)) {
                    NavFunction.FUNC_UGC_DETAILS.setEnabledBy("ssUiFrame", (boolean) entry.getValue());
                }else if("isSimpleGuideModel".equals(key)) {
                    BNMapController.getInstance().setSimpleModeGuide((Boolean) entry.getValue());
                }else if("isShowServiceAreaList".equals(key)) {
                    NavFunction.FUNC_SERVICE_AREA_LIST_PANEL.setEnabledBy("ssUiFrame", (boolean) entry.getValue());
                }
            }
        }
    }

    @Override
    public void setUiEnabled(boolean enabled) {
        // The element wrapper is switched before the parent applies the flag to the frame.
        uiContext.getElementWrapper().setUiEnabled(enabled);
        super.setUiEnabled(enabled);
    }

    public RGUiFrame(String name, @NonNull C c, View container, boolean canAnimate) {
        super(name, c, container, canAnimate);
    }

    /**
     * Logs the request, then casts the module group to RGUiStateModuleGroup and passes the flag to
     * it to turn its animations off or back on.
     */
    private void disableAnimation(boolean disable) {
        LogModule logModule = LogModule.PRO_NAV;
        if(logModule.isLogEnabled()){
            logModule.log(TAG,"onDisableAnimation: "+disable);
        }
        ((RGUiStateModuleGroup) getModuleGroup()).setAnimationDisabled(disable);
    }

    /**
     * Collects modules that have reached at least CREATED and implement IPictureProcessing, from
     * the top-level group and from one level inside any nested RGUiStateModuleGroup. A nested
     * group's children are examined only when the group itself is CREATED, and a group that
     * implements the interface is added alongside its children. For example, a created module A
     * implementing it plus a created nested group with two such created children yields three
     * entries.
     */
    public IPictureProcessing[] getCreatedModules() {
        pluginList.clear();
        Collection<UiModule<C>> modules = getModuleGroup().getModules().values();
        for (UiModule<C> module: modules) {
            if (module != null && module.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                if(module instanceof IPictureProcessing){
                    pluginList.add((IPictureProcessing) module);
                }
                if(module instanceof RGUiStateModuleGroup){
                    RGUiStateModuleGroup<C> moduleGroup = (RGUiStateModuleGroup<C>) module;
                    for (UiModule<C> moduleIt : moduleGroup.getModules().values()) {
                        if ((moduleIt instanceof IPictureProcessing) && moduleIt.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                            pluginList.add((IPictureProcessing) moduleIt);
                        }
                    }
                }
            }

        }
        // Returns null rather than an empty array when nothing qualifies, so callers must check
        // for null.
        if (pluginList.isEmpty()) {
            return null;
        }
        return pluginList.toArray(new IPictureProcessing[0]);
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
        // Runs after the parent's initialization. The screen config takes the context's current
        // orientation before the frame is attached to the context.
        uiContext.getScreenConfig().init(uiContext.getContext(), uiContext.getOrientation());
        uiContext.attachUiFrame(this);
    }

    @Override
    public void onRelease() {
        // The parent's release runs first. Each piece of the context is null-checked before use,
        // and uiContext.release() comes last, after the listener is removed and the element
        // wrapper destroyed.
        super.onRelease();
        if (uiContext != null) {
            UiStateManager uiStateManager = uiContext.getUiStateManager();
            if (uiStateManager != null) {
                uiStateManager.removeUiStateListener(this);
            }
            ElementWrapper elementWrapper = uiContext.getElementWrapper();
            if (elementWrapper != null) {
                elementWrapper.onDestroy();
            }
            uiContext.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig, View contained) {
        ElementWrapper elementWrapper = null;
        if (uiContext != null) {
            // The screen config and element wrapper take the new orientation before the parent
            // call below.
            uiContext.getScreenConfig().init(uiContext.getContext(), newConfig.orientation);
            elementWrapper = uiContext.getElementWrapper();
            if (elementWrapper != null) {
                elementWrapper.onOrientationChanged(uiContext.getContext(), newConfig.orientation);
            }
        }
        super.onConfigurationChanged(newConfig, contained);
        // Layout and views are refreshed only after the parent has handled the change, and only
        // when the context supplied an element wrapper.
        if(elementWrapper != null){
            elementWrapper.updateLayout();
            elementWrapper.updateViews();
        }
    }
}
