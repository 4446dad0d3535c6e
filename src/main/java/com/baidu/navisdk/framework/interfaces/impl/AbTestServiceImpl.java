/*
 * Implements the A/B test interface by passing every call and its result straight to one
 * AbTestManager. Experiment lookup, reloading, config application, bundles and selection therefore
 * live in that manager, not here.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.os.Bundle;

import com.baidu.navisdk.framework.interfaces.AbTestInterface;
import com.baidu.navisdk.module.abtest.AbTestManager;
import com.baidu.navisdk.module.abtest.model.AbTestExperiment;

import org.json.JSONObject;

public class AbTestServiceImpl implements AbTestInterface {
    /**
     * Created with the service and never replaced, so all calls on one service instance reach the
     * same manager.
     */
    private AbTestManager abTestManager = new AbTestManager();

    @Override
    public AbTestExperiment getExperiment(int scene) {
        return abTestManager.getExperiment(scene);
    }

    @Override
    public void reload() {
        abTestManager.reload();
    }

    @Override
    public void applyConfig(JSONObject config) {
        abTestManager.applyConfig(config);
    }

    @Override
    public Bundle getBundle(int scene) {
        return abTestManager.getBundle(scene);
    }

    @Override
    public void select(int scene) {
        abTestManager.select(scene);
    }
}
