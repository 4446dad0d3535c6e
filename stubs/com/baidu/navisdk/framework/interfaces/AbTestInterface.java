// Stand-in for the navigation SDK's A/B test service interface.
package com.baidu.navisdk.framework.interfaces;

import android.os.Bundle;

import com.baidu.navisdk.module.abtest.model.AbTestExperiment;

import org.json.JSONObject;

public interface AbTestInterface {
    AbTestExperiment getExperiment(int scene);

    void reload();

    void applyConfig(JSONObject config);

    Bundle getBundle(int scene);

    void select(int scene);
}
