// Stand-in for the navigation SDK's framework centre: keeps the messages sent to the host ("what:arg"); the host here handles none.
package com.baidu.navisdk.framework;

import java.util.ArrayList;
import java.util.List;

public final class BNFrameworkCenter {
    private static final BNFrameworkCenter INSTANCE = new BNFrameworkCenter();

    private final List<String> messages = new ArrayList<>();

    private BNFrameworkCenter() {
    }

    public static BNFrameworkCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void sendMessage(int what, int arg) {
        messages.add(what + ":" + arg);
    }

    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }
}
