// Stand-in for the iFlytek AIUI SDK (com.iflytek.aiui): an event the engine reports to its AIUIListener.
package com.iflytek.aiui;

import android.os.Bundle;

public class AIUIEvent {

    public int eventType;
    public int arg1;
    public int arg2;
    /** Description of the event (JSON for results, text for errors); never null. */
    public String info;
    /** Payload of the event; never null. */
    public Bundle data;

    public AIUIEvent(int eventType, int arg1, int arg2, String info, Bundle data) {
        this.eventType = eventType;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.info = info == null ? "" : info;
        this.data = data == null ? new Bundle() : data;
    }
}
