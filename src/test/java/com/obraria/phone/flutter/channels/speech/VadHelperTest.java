/*
 * Drives the voice-activity channel end to end inside Robolectric. A real FlutterPageActivity is
 * built so that its engine's DartExecutor can take method calls as if Dart sent them, and so that
 * the calls the native side sends back can be read from it. One test feeds a tone through
 * onStartLocalVad, onPcm, onStopLocalVad and onRecordingStopped, and expects PCM, a detection
 * result and a finish call to come back. The other sets the remote engine config and plays PCM
 * through SpeechManager, expecting the audio to be forwarded to Dart.
 */
package com.obraria.phone.flutter.channels.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.obraria.phone.flutter.FlutterPageActivity;
import com.talteno.base.AppEnv;
import com.talteno.base.speech.SpeechManager;
import com.talteno.base.utils.LawkLogger;
import com.talteno.lib.offline.SpeechDetector;

import io.flutter.embedding.android.FlutterFragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** The application's VAD helper behind the vad_helper channel of the Flutter page. */
@RunWith(RobolectricTestRunner.class)
public class VadHelperTest {
    /**
     * Channel name that awaitCallToDart matches on; calls to Dart on any other channel are
     * skipped.
     */
    private static final String VAD = "com.obraria.phone.flutter.net/vad_helper";
    private DartExecutor dart;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialised before the activity is built, so the activity and the channel code run
        // against a ready environment and logger.
        AppEnv.getInstance().init(app);
        LawkLogger.INSTANCE.initLogger(app, "1", "1.0");
        FlutterPageActivity activity = Robolectric.buildActivity(FlutterPageActivity.class).setup().get();
        // getFlutterEngine is protected on FlutterFragmentActivity, so reflection with
        // setAccessible reaches the engine that this activity created.
        Method getter = FlutterFragmentActivity.class.getDeclaredMethod("getFlutterEngine");
        getter.setAccessible(true);
        dart = ((FlutterEngine) getter.invoke(activity)).getDartExecutor();
    }

    /** The first call to Dart of that method on the vad_helper channel, waiting up to 3 s for it. */
    private DartExecutor.DartCall awaitCallToDart(String method) throws InterruptedException {
        // Runs 300 rounds, each advancing the paused main looper by 10 ms (3 s of looper time in
        // all) and sleeping 10 ms of real time for work done on other threads.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // Rescans every recorded call from the start each round and returns the first match,
            // so a later call of the same method is never returned while an earlier one is
            // recorded.
            for (DartExecutor.DartCall call : dart.getCallsToDart()) {
                if (call.channel.equals(VAD) && method.equals(call.method)) {
                    return call;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + method + " to Dart");
    }

    /** Half a second of a loud tone, 16 kHz 16-bit little-endian. */
    private static byte[] tone() {
        // 16000 bytes are 8000 two-byte samples, which at 16 kHz last 0.5 s.
        byte[] pcm = new byte[16000];
        for (int i = 0; i < pcm.length / 2; i++) {
            // A 500 Hz sine at amplitude 16000 stays inside the short range, so the cast never
            // wraps.
            short v = (short) (Math.sin(2 * Math.PI * 500 * i / 16000.0) * 16000);
            // Low byte first, then high byte, which gives little-endian order.
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }

    @Test
    public void dartPcmRunsThroughTheLocalVadAndBackToDart() throws Exception {
        Map<String, Object> start = new HashMap<>();
        start.put("clientReqId", "req-7");
        // The clientReqId given here must come back unchanged in the onLocalVadDetected call
        // checked below.
        assertTrue(dart.callFromDart(VAD, "onStartLocalVad", start).isSuccess());
        assertTrue(SpeechDetector.getInstance().isRunning());
        Map<String, Object> pcm = new HashMap<>();
        pcm.put("pcmData", tone());
        // isChatMode 1 is expected to reach Dart unchanged in both the onPcm call and the final
        // finish call.
        pcm.put("isChatMode", 1);
        assertTrue(dart.callFromDart(VAD, "onPcm", pcm).isSuccess());

        assertEquals(1, ((Map<?, ?>) awaitCallToDart("onPcm").arguments).get("isChatMode"));
        Map<?, ?> detected = (Map<?, ?>) awaitCallToDart("onLocalVadDetected").arguments;
        assertEquals("req-7", detected.get("clientReqId"));
        assertEquals(true, detected.get("isDetected"));

        // Stopping must also stop the shared SpeechDetector singleton; onRecordingStopped then
        // leads to a finish call carrying the isChatMode of the PCM.
        assertTrue(dart.callFromDart(VAD, "onStopLocalVad", null).isSuccess());
        assertFalse(SpeechDetector.getInstance().isRunning());
        assertTrue(dart.callFromDart(VAD, "onRecordingStopped", null).isSuccess());
        assertEquals(1, ((Map<?, ?>) awaitCallToDart("finish").arguments).get("isChatMode"));
    }

    @Test
    public void glassesAudioOnTheCloudEngineGoesToDart() throws Exception {
        Map<String, Object> config = new HashMap<>();
        config.put("engine", "lawk_cloud");
        // Set on a channel other than the VAD one and before any audio plays; with this engine
        // value, PCM handed to SpeechManager.playPcm is forwarded to Dart as onPcm.
        assertTrue(dart.callFromDart("remote_config_channel", "setRemoteConfig", config).isSuccess());

        byte[] audio = tone();
        SpeechManager.playPcm(audio);

        // Only the length under audio_data is compared, 16000 bytes here, not the contents.
        assertEquals(audio.length, ((byte[]) ((Map<?, ?>) awaitCallToDart("onPcm").arguments).get("audio_data")).length);
    }
}
