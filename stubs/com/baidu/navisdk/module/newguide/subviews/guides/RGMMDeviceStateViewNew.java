// Stand-in for the navigation SDK's device-state view of the new guide panel (GPS, satellites): one plain view in the panel's container, hidden until shown (update() shows it with the current states).
package com.baidu.navisdk.module.newguide.subviews.guides;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RGMMDeviceStateViewNew {
    private final View view;

    public RGMMDeviceStateViewNew(Context context, ViewGroup container, int orientation) {
        view = new FrameLayout(context);
        view.setVisibility(View.GONE);
        if (container != null) {
            container.addView(view);
        }
    }

    /** Shows the view with the current device states. */
    public void update() {
        view.setVisibility(View.VISIBLE);
    }

    public View getView() {
        return view;
    }
}
