package com.talteno.lib.common;

import yf.l_2;

/**
 * Values are inlined into callers at compile time; rebuild dependents after changing one.
 */
public final class ServiceKeys {

    public static final @l_2 ServiceKeys INSTANCE = new ServiceKeys();

    private ServiceKeys() {
    }

    public static final @l_2 String CLIENT_ID = "xxxxxxxxx";

    public static final @l_2 String CLIENT_SECRET = "xxxxxxxx";

    public static final @l_2 String API_TOKEN = "YOUR_APP_KEY";
}
