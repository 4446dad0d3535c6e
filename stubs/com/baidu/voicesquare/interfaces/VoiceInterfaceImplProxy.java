// Stand-in for the voice square's voice interface: the id of the voice packet in use (none until set); the cloud never switches the default voice here.
package com.baidu.voicesquare.interfaces;

public class VoiceInterfaceImplProxy {
    private volatile String currentVoice;

    public String getCurrentVoice() {
        return currentVoice;
    }

    public void setCurrentVoice(String currentVoice) {
        this.currentVoice = currentVoice;
    }

    /** Whether the platform switched the default voice from the cloud: it does not here. */
    public boolean isCloudDefaultTTSSwitched() {
        return false;
    }

    /** Whether the notice of that switch has been shown: no switch, no notice. */
    public boolean isCloudDefaultTTSSwitchNotificationShow() {
        return false;
    }
}
