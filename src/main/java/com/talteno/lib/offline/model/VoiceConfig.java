/*
 * A voice name, null until set, plus a quality level stored as a string that defaults to "6".
 */
package com.talteno.lib.offline.model;

public class VoiceConfig {
    private String voiceName;

    private String quality = "6";

    public String getVoiceName() {
        return voiceName;
    }

    public String getQuality() {
        return quality;
    }

    public void setVoiceName(String voiceName) {
        this.voiceName = voiceName;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }
}
