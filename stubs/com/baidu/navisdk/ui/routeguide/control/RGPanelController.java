// Stand-in for the navigation SDK's guidance panel controller (ui.routeguide.control): keeps the messages sent to the panels ("what:bundle"); no panel is drawn here.
package com.baidu.navisdk.ui.routeguide.control;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class RGPanelController {
    private static final RGPanelController INSTANCE = new RGPanelController();

    private final List<String> messages = new ArrayList<>();

    private RGPanelController() {
    }

    public static RGPanelController getInstance() {
        return INSTANCE;
    }

    public synchronized void sendMessage(int what, Bundle data) {
        messages.add(what + ":" + data);
    }

    public synchronized List<String> getMessages() {
        return new ArrayList<>(messages);
    }
}
