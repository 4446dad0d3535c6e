// Stand-in for the voice SDK's result holder (com.baidu.mapframework.voice.sdk.model): the last recognition result as JSON; none without a speech engine.
package com.baidu.mapframework.voice.sdk.model;

public class VoiceResult {
    private static final VoiceResult INSTANCE = new VoiceResult();

    private String resultsJson;

    public static VoiceResult getInstance() {
        return INSTANCE;
    }

    /** The results of the last recognition; null while nothing was recognised. */
    public String getResultsJson() {
        return resultsJson;
    }
}
