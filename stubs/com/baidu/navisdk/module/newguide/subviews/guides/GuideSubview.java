// Stand-in for the navigation SDK's guide subview of a guide panel (its device-state part): a device-state view in the panel's container, shown by update().
package com.baidu.navisdk.module.newguide.subviews.guides;

import android.content.Context;
import android.view.ViewGroup;

public class GuideSubview extends RGMMDeviceStateViewNew {

    public GuideSubview(Context context, ViewGroup container, Object guideConfig) {
        super(context, container, 0);
    }
}
