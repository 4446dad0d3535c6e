package com.talteno.lib.common;

import yf.l_2;

/**
 * Codes are Strings, so compare them with equals rather than ==.
 */
public final class StatusCodes {

    public static final @l_2 StatusCodes INSTANCE = new StatusCodes();

    private StatusCodes() {
    }

    public static final @l_2 String CODE_ONE = "1";

    public static final @l_2 String CODE_TWO = "2";

    public static final @l_2 String CODE_THREE = "3";

    public static final @l_2 String CODE_FOUR = "4";
}
