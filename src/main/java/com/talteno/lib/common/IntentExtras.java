package com.talteno.lib.common;

import yf.l_2;

/**
 * These strings are inlined into callers when compiled, so both sides must be rebuilt after a
 * change.
 */
public final class IntentExtras {

    public static final @l_2 IntentExtras INSTANCE = new IntentExtras();

    private IntentExtras() {
    }

    public static final @l_2 String EXTRA_STATUS = "status";

    public static final @l_2 String EXTRA_RESULT = "result";

    public static final @l_2 String EXTRA_FROM = "from";

    public static final @l_2 String EXTRA_MODE = "mode";

    public static final @l_2 String EXTRA_ACTION = "action";

    public static final @l_2 String EXTRA_PAGE = "page";

    /**
     * The key is the single letter "t", not "type".
     */
    public static final @l_2 String EXTRA_TYPE = "t";

    public static final @l_2 String EXTRA_COMMAND = "command";
}
