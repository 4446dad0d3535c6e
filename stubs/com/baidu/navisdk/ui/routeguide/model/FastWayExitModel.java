// Stand-in for the navigation SDK's fast-way exit data: the engine's bundle as last given, cleared by reset().
package com.baidu.navisdk.ui.routeguide.model;

import android.os.Bundle;

public class FastWayExitModel {
    private Bundle data;

    public void update(Bundle bundle) {
        data = bundle;
    }

    public void reset() {
        data = null;
    }

    public Bundle getData() {
        return data;
    }
}
