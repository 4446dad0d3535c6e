// Stand-in for the navigation SDK's device-state mask of the guidance page (GPS, satellites, volume): one plain view in its container, hidden until shown.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RGMMDeviceStateView {
    private final View view;

    public RGMMDeviceStateView(Context context, ViewGroup container, Object viewConfig) {
        view = new FrameLayout(context);
        view.setVisibility(View.GONE);
        reInitLayout(container, Configuration.ORIENTATION_UNDEFINED);
    }

    /** Moves the mask into the container laid out for the orientation. */
    public void reInitLayout(ViewGroup container, int orientation) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (container != null) {
            container.addView(view);
        }
    }

    public void onConfigurationChanged(Object viewConfig) {
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.GONE);
    }

    public boolean isShowed() {
        return view.getVisibility() == View.VISIBLE;
    }

    public View getView() {
        return view;
    }

    public void onDestroy() {
        reInitLayout(null, Configuration.ORIENTATION_UNDEFINED);
    }
}
