/*
 * String keys that the code writing a value and the code reading it must share. The constants are
 * static, so the INSTANCE object is not needed to reach them.
 */
package com.talteno.lib.common;

import org.jetbrains.annotations.NotNull;

public final class IntentExtras {

    public static final @NotNull IntentExtras INSTANCE = new IntentExtras();

    private IntentExtras() {
    }

    public static final @NotNull String EXTRA_STATUS = "status";

    public static final @NotNull String EXTRA_RESULT = "result";

    public static final @NotNull String EXTRA_FROM = "from";

    public static final @NotNull String EXTRA_MODE = "mode";

    public static final @NotNull String EXTRA_ACTION = "action";

    public static final @NotNull String EXTRA_PAGE = "page";

    /**
     * The key is the single letter "t", unlike the other keys, which match their constant names.
     */
    public static final @NotNull String EXTRA_TYPE = "t";

    public static final @NotNull String EXTRA_COMMAND = "command";
}
