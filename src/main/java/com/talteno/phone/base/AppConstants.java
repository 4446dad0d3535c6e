package com.talteno.phone.base;

import yf.l_2;

public final class AppConstants {
    /**
     * A compile-time constant is inlined into callers, so changing it requires recompiling them.
     */
    public static final int PROTOCOL_VERSION = 2;

    @l_2
    public static final String APP_ID = "YOUR_APP_ID";

    @l_2
    public static final String SMS_TEMPLATE_REGISTER = "SMS_204985615";

    @l_2
    public static final String SMS_TEMPLATE_RESET = "SMS_256966667";

    @l_2
    public static final String SMS_TEMPLATE_ALERT = "SMS_255295363";

    @l_2
    public final static String ENVIRONMENT = "dev";

    /**
     * 微信参数
     */
    @l_2
    public final static String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @l_2
    public final static String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";

    private AppConstants() {
    }

    /**
     * Set once in the static initializer; the private constructor prevents other instances.
     */
    @l_2
    public static final AppConstants INSTANCE;

    static {
        AppConstants appConstants = new AppConstants();
        INSTANCE = appConstants;
    }
}
