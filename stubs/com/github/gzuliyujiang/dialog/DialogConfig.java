// Stand-in for AndroidPicker's dialog module (com.github.gzuliyujiang.dialog): the global dialog style setting.
package com.github.gzuliyujiang.dialog;

/** Global settings read by every picker dialog. */
public final class DialogConfig {
    private static int dialogStyle = 0;

    private DialogConfig() {
    }

    /** The style pickers are built with (0 is the default style). */
    public static void setDialogStyle(int style) {
        dialogStyle = style;
    }

    public static int getDialogStyle() {
        return dialogStyle;
    }
}
