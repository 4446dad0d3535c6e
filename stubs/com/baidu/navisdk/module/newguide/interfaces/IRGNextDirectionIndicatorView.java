// Stand-in for the navigation SDK's "then" indicator view contract (the next manoeuvre after the current one, under the guide panel).
package com.baidu.navisdk.module.newguide.interfaces;

import android.os.Bundle;
import android.view.ViewGroup;

import com.baidu.navisdk.ui.routeguide.model.RGFollowGuideModel;

public interface IRGNextDirectionIndicatorView {
    void show(Bundle bundle);

    void hide();

    void hideWithAnim();

    boolean isShowing();

    void updateData(RGFollowGuideModel model);

    void updateStyle(boolean dayStyle);

    void onOrientationChanged(int orientation, ViewGroup parent);

    void release();
}
