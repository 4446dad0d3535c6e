// Stand-in for the navigation SDK's behaviour-rule event of a multi-route switch, named by its event id.
package com.baidu.navisdk.behavrules.event;

public class MultiRouteSwitchEvent extends BehaviorEvent {
    public MultiRouteSwitchEvent(String eventId) {
        super(eventId);
    }
}
