/*
 * Checks that SpeechDetector reports one speech start and one speech end for a session. It feeds
 * 16 chunks of a loud tone and then 16 of silence through enqueueAudio, and polls for up to 100 ×
 * 20 ms = 2 s until two states have arrived. Each report is recorded as "id:speaking", so the
 * session id passed to start must come back with each state.
 */
package com.talteno.lib.offline;

import static org.junit.Assert.assertEquals;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SpeechDetectorTest {

    @Test
    public void speechOnAndOffAreReportedOnceEachForTheSession() throws Exception {
        List<String> states = new CopyOnWriteArrayList<>();
        SpeechDetector detector = SpeechDetector.getInstance();
        detector.init(RuntimeEnvironment.getApplication(), (id, speaking) -> states.add(id + ":" + speaking));
        detector.start("req-1");

        for (int i = 0; i < 16; i++) {
            detector.enqueueAudio(chunk(true));
        }
        for (int i = 0; i < 16; i++) {
            detector.enqueueAudio(chunk(false));
        }
        // Detection runs apart from enqueueAudio, so the states are polled for rather than read at
        // once.
        for (int i = 0; i < 100 && states.size() < 2; i++) {
            Thread.sleep(20);
        }
        // stop and then release leave the singleton free for another init.
        detector.stop();
        detector.release();

        // The expected list also rules out repeated or extra reports.
        assertEquals(List.of("req-1:true", "req-1:false"), states);
    }

    /** 512 samples (32 ms) of a loud tone or of silence, 16-bit little-endian. */
    private static byte[] chunk(boolean loud) {
        // 1024 bytes hold 512 16-bit samples; silence leaves them all zero.
        byte[] pcm = new byte[1024];
        for (int i = 0; loud && i < 512; i++) {
            // A 500 Hz sine at a 16 kHz sample rate with peak 16000, about half of full 16-bit
            // scale. Each sample is stored low byte first.
            short v = (short) (Math.sin(2 * Math.PI * 500 * i / 16000.0) * 16000);
            pcm[2 * i] = (byte) v;
            pcm[2 * i + 1] = (byte) (v >> 8);
        }
        return pcm;
    }
}
