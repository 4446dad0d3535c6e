/*
 * Three network environments, each holding a fixed lowercase string that getValue returns
 * unchanged.
 */
package com.talteno.base.remoteConfig;

import androidx.annotation.NonNull;

public enum Environment2 {
    ONLINE("online"),
    PRE("pre"),
    DEV("dev");

    @NonNull
    private final String value;

    /**
     * Runs once per constant when the enum loads.
     */
    private Environment2(final String value) {
        this.value = value;
    }

    @NonNull
    public String getValue() {
        return this.value;
    }
}
