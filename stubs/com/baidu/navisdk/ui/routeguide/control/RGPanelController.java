// Stand-in for the navigation SDK's guidance panel controller: keeps the messages sent to the panels (what and data), as no panel shows here.
package com.baidu.navisdk.ui.routeguide.control;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class RGPanelController {
    private static final RGPanelController INSTANCE = new RGPanelController();

    private final List<Pair<Integer, Bundle>> messages = new ArrayList<>();

    public static RGPanelController getInstance() {
        return INSTANCE;
    }

    public synchronized void sendMessage(int what, Bundle data) {
        messages.add(new Pair<>(what, data));
    }

    public synchronized List<Pair<Integer, Bundle>> getMessages() {
        return new ArrayList<>(messages);
    }
}
