// Stand-in for the navigation SDK's voice-assistant payload: the recommendation the assistant hands the page, as given.
package com.baidu.navisdk.model.asr;

public class AsrPayload {
    public final String text;

    public AsrPayload(String text) {
        this.text = text;
    }
}
