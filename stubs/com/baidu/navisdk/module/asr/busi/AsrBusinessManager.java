// Stand-in for the navigation SDK's voice-assistant business manager: whether a reply to the last voice command waits to be spoken and its text (none until set).
package com.baidu.navisdk.module.asr.busi;

public class AsrBusinessManager {
    private static final AsrBusinessManager INSTANCE = new AsrBusinessManager();

    private boolean pendingResponse;
    private String responseText;

    public static AsrBusinessManager getInstance() {
        return INSTANCE;
    }

    public boolean hasPendingResponse() {
        return pendingResponse;
    }

    public void setPendingResponse(boolean pendingResponse) {
        this.pendingResponse = pendingResponse;
    }

    public String getResponseText() {
        return responseText;
    }

    public void setResponseText(String responseText) {
        this.responseText = responseText;
    }
}
