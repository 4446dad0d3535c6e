/*
 * Four status codes held as the strings "1" to "4", so compare them with equals() rather than with
 * == or as numbers.
 */
package com.talteno.lib.common;

import org.jetbrains.annotations.NotNull;

public final class StatusCodes {

    public static final @NotNull StatusCodes INSTANCE = new StatusCodes();

    private StatusCodes() {
    }

    public static final @NotNull String CODE_ONE = "1";

    public static final @NotNull String CODE_TWO = "2";

    public static final @NotNull String CODE_THREE = "3";

    public static final @NotNull String CODE_FOUR = "4";
}
