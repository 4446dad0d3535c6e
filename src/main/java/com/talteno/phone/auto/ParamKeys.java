/*
 * Holds two private parameter-key strings, usable only within this class.
 */
package com.talteno.phone.auto;

import org.jetbrains.annotations.NotNull;

public final class ParamKeys {
    @NotNull
    private static final String firstParamKey = "param1";
    @NotNull
    private static final String secondParamKey = "param2";
}
