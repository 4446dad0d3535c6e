package audio;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands the glasses' audio to its listeners (the debug channel, which saves it on the Flutter
 * side) while saving is switched on: the audio as it arrives (write) and as decoded PCM (save).
 */
public final class GlassAudioSaver {

    public interface GlassAudioListener {
        void onOrigAudio(byte[] audioData, int audioOffset, int audioLength);

        void onDecodedAudio(byte[] audioData, int audioOffset, int audioLength);
    }

    private static final CopyOnWriteArrayList<GlassAudioListener> LISTENERS = new CopyOnWriteArrayList<>();
    private static volatile boolean saveEnabled;

    private GlassAudioSaver() {
    }

    public static void addListener(GlassAudioListener listener) {
        LISTENERS.addIfAbsent(listener);
    }

    public static boolean isSaveEnabled() {
        return saveEnabled;
    }

    public static void setSaveEnabled(boolean enabled) {
        saveEnabled = enabled;
    }

    /** The audio as received from the glasses. */
    public static void write(byte[] data, int offset, int length) {
        if (!saveEnabled || data == null || length <= 0) {
            return;
        }
        for (GlassAudioListener listener : LISTENERS) {
            listener.onOrigAudio(data, offset, length);
        }
    }

    /** The decoded PCM. */
    public static void save(byte[] data, int offset, int length) {
        if (!saveEnabled || data == null || length <= 0) {
            return;
        }
        for (GlassAudioListener listener : LISTENERS) {
            listener.onDecodedAudio(data, offset, length);
        }
    }
}
