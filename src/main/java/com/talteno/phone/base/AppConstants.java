/*
 * Gathers app-wide constants: protocol version, app identifier, three SMS template codes for
 * registration, reset and alert, environment name and WeChat app credentials. A private
 * constructor plus a static initializer leave INSTANCE as the only instance.
 */
package com.talteno.phone.base;

import org.jetbrains.annotations.NotNull;

public final class AppConstants {
    public static final int PROTOCOL_VERSION = 2;

    @NotNull
    public static final String APP_ID = "YOUR_APP_ID";

    @NotNull
    public static final String SMS_TEMPLATE_REGISTER = "SMS_204985615";

    @NotNull
    public static final String SMS_TEMPLATE_RESET = "SMS_256966667";

    @NotNull
    public static final String SMS_TEMPLATE_ALERT = "SMS_255295363";

    @NotNull
    public final static String ENVIRONMENT = "dev";

    /**
     * 微信参数
     */
    @NotNull
    public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @NotNull
    public final static String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private AppConstants() {
    }

    @NotNull
    public static final AppConstants INSTANCE;

    static {
        AppConstants appConstants = new AppConstants();
        INSTANCE = appConstants;
    }
}
