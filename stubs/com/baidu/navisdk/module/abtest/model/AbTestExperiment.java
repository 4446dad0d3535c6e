// Stand-in for the navigation SDK's A/B experiment: the experiment a scene runs, its parameters, and whether the scene has been selected into it.
package com.baidu.navisdk.module.abtest.model;

import org.json.JSONObject;

public class AbTestExperiment {
    private final int scene;
    private final String id;
    private final JSONObject params;
    private boolean selected;

    public AbTestExperiment(int scene, String id, JSONObject params) {
        this.scene = scene;
        this.id = id;
        this.params = params;
    }

    public int getScene() {
        return scene;
    }

    public String getId() {
        return id;
    }

    public JSONObject getParams() {
        return params;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
