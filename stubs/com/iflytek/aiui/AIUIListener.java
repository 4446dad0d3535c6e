// Stand-in for the iFlytek AIUI SDK (com.iflytek.aiui): the listener that receives the engine's events.
package com.iflytek.aiui;

public interface AIUIListener {

    void onEvent(AIUIEvent event);
}
