// Stand-in for the navigation SDK's A/B test manager: experiments by scene from an applied config ({"<scene>": {"id": ..., "params": {...}}}), their parameters as a Bundle, and the scenes selected.
package com.baidu.navisdk.module.abtest;

import android.os.Bundle;

import com.baidu.navisdk.module.abtest.model.AbTestExperiment;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AbTestManager {
    private final Map<Integer, AbTestExperiment> experiments = new HashMap<>();
    private JSONObject config;

    public synchronized AbTestExperiment getExperiment(int scene) {
        return experiments.get(scene);
    }

    /** parses the last applied config again; selections start over */
    public synchronized void reload() {
        experiments.clear();
        if (config == null) {
            return;
        }
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject experiment = config.optJSONObject(key);
            if (experiment == null) {
                continue;
            }
            try {
                int scene = Integer.parseInt(key);
                JSONObject params = experiment.optJSONObject("params");
                experiments.put(scene, new AbTestExperiment(scene, experiment.optString("id"),
                        params == null ? new JSONObject() : params));
            } catch (NumberFormatException ignored) {
                // not a scene
            }
        }
    }

    public synchronized void applyConfig(JSONObject config) {
        this.config = config;
        reload();
    }

    /** the scene's parameters as strings; null without an experiment */
    public synchronized Bundle getBundle(int scene) {
        AbTestExperiment experiment = experiments.get(scene);
        if (experiment == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        Iterator<String> keys = experiment.getParams().keys();
        while (keys.hasNext()) {
            String key = keys.next();
            bundle.putString(key, experiment.getParams().optString(key));
        }
        return bundle;
    }

    public synchronized void select(int scene) {
        AbTestExperiment experiment = experiments.get(scene);
        if (experiment != null) {
            experiment.setSelected(true);
        }
    }
}
