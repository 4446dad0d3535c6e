// Stand-in for the navigation SDK's view helpers (util.common): a message written out for the log.
package com.baidu.navisdk.util.common;

import android.os.Message;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static String toLogString(Message msg) {
        if (msg == null) {
            return "null";
        }
        return "Message{what=" + msg.what + ", arg1=" + msg.arg1 + ", arg2=" + msg.arg2 + ", obj=" + msg.obj + "}";
    }
}
