// Stand-in for the navigation SDK's behaviour-rule manager: keeps the ids of the events dispatched to it (no rule runs here).
package com.baidu.navisdk.behavrules.util;

import com.baidu.navisdk.behavrules.event.BehaviorEvent;

import java.util.ArrayList;
import java.util.List;

public class BehaviorRuleManager {
    private static final BehaviorRuleManager INSTANCE = new BehaviorRuleManager();

    private final List<String> events = new ArrayList<>();

    public static BehaviorRuleManager getInstance() {
        return INSTANCE;
    }

    public synchronized void dispatchEvent(BehaviorEvent event) {
        events.add(event.getEventId());
    }

    public synchronized List<String> getDispatchedEvents() {
        return new ArrayList<>(events);
    }
}
