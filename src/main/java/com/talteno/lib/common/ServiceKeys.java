/*
 * Three string constants for a client id, a client secret and an API token, read through static
 * fields rather than through INSTANCE.
 */
package com.talteno.lib.common;

import org.jetbrains.annotations.NotNull;

public final class ServiceKeys {

    public static final @NotNull ServiceKeys INSTANCE = new ServiceKeys();

    private ServiceKeys() {
    }

    public static final @NotNull String CLIENT_ID = "xxxxxxxxx";

    public static final @NotNull String CLIENT_SECRET = "xxxxxxxx";

    public static final @NotNull String API_TOKEN = "YOUR_APP_KEY";
}
