/*
 * Checks the speech layer on a full application: audio sent to the AIUI engine, queued
 * text-to-speech and its ignored ids, the playing flag, the final result of an utterance, a remote
 * interact mode and the microphone recorder. setUp saves glasses info, clears the "engine" config
 * so the AIUI engine is picked, and registers a recognition callback. It then cancels the engine
 * and idles the main looper, so audio left open by an earlier test does not add to `heard`. Engine
 * events arrive on other threads, so tests poll or idle the looper before they assert.
 */
package com.talteno.base.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import aiui.LawkAiuiManager;

import com.iflytek.aiui.AIUIEvent;
import com.talteno.base.AppEnv;
import com.talteno.base.account.AccountManager;
import com.talteno.base.db.DataStoreUtils;
import com.talteno.base.model.GlassesInfo;
import com.talteno.base.remoteConfig.RemoteConfigManager;
import com.talteno.base.utils.LawkLogger;
import com.talteno.phone.LawkApplication;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
@Config(application = LawkApplication.class)
public class SpeechTest {
    /**
     * Copy-on-write lists, because the engine's threads add entries while the test thread reads
     * them.
     */
    private final List<String> heard = new CopyOnWriteArrayList<>();
    private final List<String> finals = new CopyOnWriteArrayList<>();
    // the engine keeps its listeners weakly
    private final SpeechCallback recognition = new SpeechCallback() {
        @Override public void onStart() { heard.add("speech start"); }
        // The labels are only used to tell callbacks apart in the assertions; these two are
        // matched by no assertion.
        @Override public void onStop() { heard.add("front timeout"); }
        @Override public void onComplete() { heard.add("speech end"); }
        @Override public void onCancel() { heard.add("cancel"); }
        @Override public void onResult(JSONObject data) { }
        @Override public void onPartialResult(String text) { heard.add("error " + text); }
        @Override public void onSession(String result, String what, String source, Boolean not3w) {
            // Only results flagged with `not3w` true count as final; each one is kept so the
            // assertion can see duplicates.
            if (Boolean.TRUE.equals(not3w)) finals.add(result);
        }
    };
    private SpeechEngine engine;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppEnv.getInstance().init(app);
        com.talteno.base.utils.LawkLogger.INSTANCE.initLogger(RuntimeEnvironment.getApplication(), "1", "1.0");
        DataStoreUtils.INSTANCE.init(app);
        AccountManager.INSTANCE.saveGlassInfo(new GlassesInfo("Glass", "AA:BB", "SN-1", "chat", "1.0", null, null));
        // the AIUI engine, not the cloud one
        RemoteConfigManager.getInstance().update(java.util.Collections.singletonMap("engine", null));
        engine = SpeechManager.getApi();
        engine.init(app);
        engine.setRecognizeListener(recognition);
        // the engine outlives a test: end the audio stream a previous test left open
        engine.cancel();
        // Running the queued main-thread work now means the events caused by this cancel are
        // cleared next, not picked up by the test.
        shadowOf(Looper.getMainLooper()).idle();
        heard.clear();
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    @Test
    public void pcmFromTheGlassesReachesTheChinaEngine() {
        assertTrue(engine instanceof LawkAiuiManager);

        // 8000 samples is half a second at 16 kHz, which is 16000 bytes of PCM.
        SpeechManager.playPcm(tone(16000 / 2));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(heard.toString(), heard.contains("speech start"));
    }

    @Test
    public void textsPlayInTurnWithImmediateAndIgnoredIds() throws Exception {
        TtsManager tts = TtsManager.getInstance();
        LawkAiuiManager aiui = (LawkAiuiManager) engine;

        tts.speak("first", "a");
        assertTrue(tts.isImmediatelyPlaying("a"));
        // The immediate text "a" is playing, so "second" waits in the queue; "third" gets the id
        // "c", which is ignored before it is queued, and removing the unknown id "x" changes
        // nothing.
        tts.speakInternal("second", "b", false);
        tts.addIgnoredId("c");
        tts.speakInternal("third", "c", false);
        tts.removeIgnoredId("x");

        // the engine reports that the text finished: the queued one plays next
        aiui.onEvent(new AIUIEvent(15, 5, 0, "", null));
        // Polls up to about 2 seconds for the queued text to start.
        for (int i = 0; i < 100 && !tts.isPlayingTts(); i++) {
            Thread.sleep(20);
        }
        assertTrue(tts.isPlayingTts());
        assertFalse(tts.isImmediatelyPlaying("a"));

        // nothing else is queued: the ignored text was dropped
        aiui.onEvent(new AIUIEvent(15, 5, 0, "", null));
        // A fixed wait, since the test checks that nothing starts, and there is no event to poll
        // for.
        Thread.sleep(200);
        assertFalse(tts.isPlayingTts());
        tts.removeIgnoredId("c");

        // what the engine was asked to speak, from its log
        String log = "";
        // Log files are written out later, so they are read again until the second text shows up
        // in them.
        for (int i = 0; i < 100 && !log.contains("playTts,second"); i++) {
            Thread.sleep(20);
            log = readLogs();
        }
        assertTrue(log, log.indexOf("playTts,first") >= 0);
        // The log must show the texts spoken in the order they were queued, and never the ignored
        // one.
        assertTrue(log, log.indexOf("playTts,first") < log.indexOf("playTts,second"));
        assertFalse(log.contains("playTts,third"));
    }

    @Test
    public void aRemoteInteractModeIsUsedWhileTheConfigIsEnabled() {
        aiui.SpeechConfig.INSTANCE.saveRemoteConfig(java.util.Collections.singletonMap("interact_mode", "oneshot"));
        assertEquals("oneshot", aiui.SpeechConfig.INSTANCE.getInteractMode());
    }

    @Test
    public void playingFollowsTheEnginesTtsEvents() {
        LawkAiuiManager aiui = (LawkAiuiManager) engine;
        aiui.onEvent(new AIUIEvent(15, 1, 0, "", null));
        assertTrue(engine.isPlaying());
        aiui.onEvent(new AIUIEvent(15, 5, 0, "", null));
        assertFalse(engine.isPlaying());
    }

    @Test
    public void anUtteranceWhoseLastFrameHasNoWordsIsDeliveredOnceAndNotCarriedOver() {
        LawkAiuiManager aiui = (LawkAiuiManager) engine;

        // Three dictation results: frame 1 of one utterance with words, its last frame (sn 2) with
        // no words, then a new utterance that fits in one frame; each utterance must be delivered
        // once, and the first must not be joined to the second.
        aiui.onEvent(iat("{\"text\":{\"sn\":1,\"ls\":false,\"pgs\":\"apd\",\"ws\":[{\"cw\":[{\"w\":\"今天\"}]}]}}"));
        aiui.onEvent(iat("{\"text\":{\"sn\":2,\"ls\":true,\"pgs\":\"apd\",\"ws\":[]}}"));
        aiui.onEvent(iat("{\"text\":{\"sn\":1,\"ls\":true,\"pgs\":\"apd\",\"ws\":[{\"cw\":[{\"w\":\"好\"}]}]}}"));

        assertEquals(Arrays.asList("今天", "好"), finals);
    }

    private static AIUIEvent iat(String result) {
        Bundle data = new Bundle();
        // The result JSON goes in the bundle as UTF-8 bytes under key "0"; the info string marks
        // the event as dictation ("iat").
        data.putByteArray("0", result.getBytes(StandardCharsets.UTF_8));
        return new AIUIEvent(1, 0, 0, "{\"sub\":\"iat\"}", data);
    }

    private static String readLogs() throws Exception {
        // Joins every file in the logger's directory, since the entries may be spread across
        // several files.
        File dir = new File(LawkLogger.INSTANCE.getLogDirectory(RuntimeEnvironment.getApplication()));
        StringBuilder out = new StringBuilder();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                out.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            }
        }
        return out.toString();
    }

    @Test
    public void theRecorderWritesTheMicrophoneToAFileAndFeedsTheEngine() throws Exception {
        // Recording is granted both audio permissions, so no runtime permission prompt runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO);
        // 320 samples is 20 ms at 16 kHz, 640 bytes for each read.
        byte[] loud = tone(320);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                // Each read copies at most one tone and sleeps 10 ms, so the fake microphone
                // delivers at a steady pace instead of in a tight loop.
                int n = Math.min(sizeInBytes, loud.length);
                System.arraycopy(loud, 0, audioData, offsetInBytes, n);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException ignored) {
                }
                return n;
            }
        });
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File file = new File(activity.getExternalFilesDir(null), "recording.pcm");
        // Deleted first so that a file from an earlier run cannot pass the length checks.
        file.delete();

        RecordManager.getInstance().startRecord(activity);
        for (int i = 0; i < 100 && !heard.contains("speech start"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The 100 ms wait after stopping lets the recorder finish writing to the file before its
        // length is checked.
        RecordManager.getInstance().stopRecording();
        Thread.sleep(100);

        assertTrue(heard.toString(), heard.contains("speech start"));
        assertTrue(file.length() > 0);
        // Even length means only whole 16-bit samples were written.
        assertTrue(file.length() % 2 == 0);
    }

    /** Little-endian 16-bit PCM of a loud 500 Hz tone. */
    private static byte[] tone(int samples) {
        byte[] pcm = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            // For example i = 8 gives sin(2π·500·8/16000) = sin(π/2) = 1, so v = 16000 = 0x3E80,
            // stored as byte 0x80 followed by byte 0x3E.
            short v = (short) (Math.sin(2 * Math.PI * 500 * i / 16000.0) * 16000);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }
}
