// Stand-in for the navigation SDK's new-guide view factory: the guidance page's device-state mask and lane-line views, built in the given container.
package com.baidu.navisdk.module.newguide;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMDeviceStateView;
import com.baidu.navisdk.ui.routeguide.mapmode.subview.RGMMLaneLineView;

public class NewGuideManager {
    private static final NewGuideManager INSTANCE = new NewGuideManager();

    public static NewGuideManager getInstance() {
        return INSTANCE;
    }

    public RGMMDeviceStateView createDeviceStateView(Activity activity, ViewGroup container, Object viewConfig) {
        return new RGMMDeviceStateView(activity, container, viewConfig);
    }

    public RGMMLaneLineView createLaneLineView(View rootView, ViewGroup container, Context context) {
        return new RGMMLaneLineView(context, container, false);
    }

    public RGMMLaneLineView createEnlargeLaneLineView(View rootView, ViewGroup container, Context context) {
        return new RGMMLaneLineView(context, container, true);
    }
}
