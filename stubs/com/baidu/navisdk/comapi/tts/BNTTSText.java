// Stand-in for the navigation SDK's TTS text relay: the TTS side reports each spoken text (with its virtual-human action) to the one text listener.
package com.baidu.navisdk.comapi.tts;

/**
 * One relay for the whole SDK: init() gives it; the page sets its text listener; the TTS side calls
 * playStart/playFinish with the text being spoken, and the listener hears onPlayStart/onPlayFinish.
 */
public final class BNTTSText {

    private static final BNTTSText INSTANCE = new BNTTSText();

    private TTSTextListener textListener;

    public static BNTTSText init() {
        return INSTANCE;
    }

    public void setTextListener(TTSTextListener listener) {
        textListener = listener;
    }

    public void playStart(BNTTSTextModel model) {
        TTSTextListener listener = textListener;
        if (listener != null) {
            listener.onPlayStart(model);
        }
    }

    public void playFinish(BNTTSTextModel model) {
        TTSTextListener listener = textListener;
        if (listener != null) {
            listener.onPlayFinish(model);
        }
    }

    public interface TTSTextListener {
        void onPlayStart(BNTTSTextModel model);

        void onPlayFinish(BNTTSTextModel model);
    }

    /** One spoken text and the virtual-human action that goes with it (null: none). */
    public static class BNTTSTextModel {
        public String text;
        public String actionMode;

        public BNTTSTextModel(String text, String actionMode) {
            this.text = text;
            this.actionMode = actionMode;
        }
    }
}
