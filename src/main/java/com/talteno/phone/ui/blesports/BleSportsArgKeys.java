/*
 * Holds two private string constants, "param1" and "param2", and nothing else.
 */
package com.talteno.phone.ui.blesports;

import org.jetbrains.annotations.NotNull;

public final class BleSportsArgKeys {
    @NotNull
    private static final String ARG_PARAM1 = "param1";
    @NotNull
    private static final String ARG_PARAM2 = "param2";
}
