// Stand-in for the voice square's voice interface: the id of the voice packet in use (none until set).
package com.baidu.voicesquare.interfaces;

public class VoiceInterfaceImplProxy {
    private volatile String currentVoice;

    public String getCurrentVoice() {
        return currentVoice;
    }

    public void setCurrentVoice(String currentVoice) {
        this.currentVoice = currentVoice;
    }
}
