package com.baidu.navisdk.pronavi.ui.base;

import android.view.View;

import androidx.core.os.BundleKt;

import com.baidu.navisdk.apicenter.Api;
import com.baidu.navisdk.apicenter.Result;
import com.baidu.navisdk.context.business.BusinessContext;
import com.baidu.navisdk.pronavi.state.RGUiStateModuleGroup;

import kotlin.Pair;

/**
 * The guidance page's module group of a UI frame, known by its func name: a component of the page
 * that holds components. As a component it initializes its live data once created and answers api
 * calls addressed to its func name through the context's api center; its components are found by
 * theirs.
 */
public abstract class RGUiModuleGroup<C extends RGUiContext> extends RGUiStateModuleGroup<C> implements BusinessContext.Component {

    protected final C mContext;

    public RGUiModuleGroup(C uiContext, View container) {
        super(uiContext, container);
        mContext = uiContext;
    }

    public RGUiModuleGroup(C uiContext) {
        this(uiContext, null);
    }

    @Override
    public abstract String getFuncName();

    public C getUiContext() {
        return mContext;
    }

    /** The page's orientation (Configuration.ORIENTATION_*). */
    public int getOrientation() {
        return mContext.getOrientation();
    }

    /** The group's component registered under funcName; null without one. */
    @SuppressWarnings("unchecked")
    public <T> T findComponent(String funcName) {
        return (T) getModules().get(funcName);
    }

    /** Binds the group to its view models' live data; runs once created. */
    public void initLiveData() {
    }

    @Override
    public void create() {
        if (isCreated) {
            return;
        }
        super.create();
        mContext.getApiCenter().registerComponent(getFuncName(), this);
        initLiveData();
    }

    @Override
    public void destroy() {
        super.destroy();
        if (mContext.getApiCenter().getComponent(getFuncName()) == this) {
            mContext.getApiCenter().unregisterComponent(getFuncName());
        }
    }

    @Override
    public BusinessContext.Api getApi(int apiId) {
        Result result = execute(Api.obtain().find(apiId));
        return result == null ? null : () -> BundleKt.bundleOf(new Pair<>("resultA", result.getData()));
    }
}
