// Stand-in for the navigation SDK's ACE green-wave speed view (ui.routeguide.mapmode.subview): the page's round speed view (pronavi BaseSpeedView), which its small-screen subclasses (RGSSSpeedView and the interval-speed compact view) build on.
package com.baidu.navisdk.ui.routeguide.mapmode.subview;

import android.util.AttributeSet;

import com.baidu.navisdk.pronavi.ui.base.RGUiContext;
import com.baidu.navisdk.pronavi.ui.speed.BaseSpeedView;

public class RGMMACEGreenLightSpeedView extends BaseSpeedView {

    public RGMMACEGreenLightSpeedView(RGUiContext uiContext, AttributeSet set, int defStyle) {
        super(uiContext, set, defStyle);
    }
}
