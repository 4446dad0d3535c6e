/*
 * Holds identifiers for a female and a male voice and two Chinese display labels; the constants
 * themselves do not tie a label to a voice.
 */
package app.constant;

import androidx.annotation.NonNull;

public final class VoiceTypes {
    private VoiceTypes() {
    }
    @NonNull
    public static final VoiceTypes INSTANCE;
    @NonNull
    public static final String VOICE_LWK_FEMALE = "x3_lwk_female";
    @NonNull
    public static final String VOICE_LWK_MALE = "x3_lwk_male";
    @NonNull
    public static final String VOICE_LABEL_1 = "零下";
    @NonNull
    public static final String VOICE_LABEL_2 = "小柯";
    static {
        INSTANCE = new VoiceTypes();
    }
}
