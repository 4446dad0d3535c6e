// Stand-in for the navigation SDK's setting constants: the screen-orientation mode annotation (0 follows the device; the SDK's other modes are its own numbers).
package com.baidu.navisdk.comapi.setting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class SettingParams {
    private SettingParams() {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ScreenOrientation {
    }
}
