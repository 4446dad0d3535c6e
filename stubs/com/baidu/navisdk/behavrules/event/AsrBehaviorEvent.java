// Stand-in for the navigation SDK's behaviour-rule event of the voice assistant, named by its event id.
package com.baidu.navisdk.behavrules.event;

public class AsrBehaviorEvent extends BehaviorEvent {
    public AsrBehaviorEvent(String eventId) {
        super(eventId);
    }
}
