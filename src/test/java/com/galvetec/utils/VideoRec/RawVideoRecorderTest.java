/*
 * Records four 16×16 frames through RawVideoRecorder and checks that the output file holds exactly
 * their bytes, in order. Robolectric's encoder shadow copies each input buffer to its output, so
 * every frame reaches the file unchanged. With encodeFrameNow the file grows by one frame per call
 * before the call returns. The two submitFrame frames are checked only after stopEncoding returns,
 * and the final comparison shows that both paths write into one stream.
 */
package com.galvetec.utils.VideoRec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.media.MediaFormat;

import com.galvetec.app.sdk.ImageFrame;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaCodec;

@RunWith(RobolectricTestRunner.class)
public class RawVideoRecorderTest {
    /**
     * One 16×16 frame in a 4:2:0 layout: 256 luma bytes plus 128 chroma bytes, 384 in all; the
     * codec's input and output buffers are sized to one frame.
     */
    private static final int SIZE = 16 * 16 * 3 / 2;

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void framesComeOutInTheMuxedFileAndStopEndsTheStream() throws Exception {
        // Robolectric's encoder "encodes" by copying each input buffer to its output buffer.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC,
                new ShadowMediaCodec.CodecConfig(SIZE, SIZE, (in, out) -> out.put(in)));
        File out = new File(dir.getRoot(), "rec.mp4");
        RawVideoRecorder recorder = new RawVideoRecorder(16, 16, 100000, 30f, out.getPath());
        // The frame supplies only its size; its pixel bytes come from the callbacks passed with it
        // below.
        ImageFrame frame = new ImageFrame(null, null, null, 0, 0, 0, 0, 0, 0) {
            @Override public int getWidth() { return 16; }
            @Override public int getHeight() { return 16; }
        };

        // The callback writes into the codec's input buffer and returns how many bytes it wrote,
        // here a whole frame.
        recorder.encodeFrameNow(frame, (dst, f) -> { dst.put(filled(1)); return SIZE; });
        assertEquals(SIZE, out.length());
        recorder.encodeFrameNow(frame, (dst, f) -> { dst.put(filled(2)); return SIZE; });
        assertEquals(2 * SIZE, out.length());
        // These callbacks fill a byte array rather than the codec buffer; the timestamps are one
        // and two seconds in microseconds.
        recorder.submitFrame(frame, 1000000L, (data, f) -> Arrays.fill(data, (byte) 3));
        recorder.submitFrame(frame, 2000000L, (data, f) -> Arrays.fill(data, (byte) 4));
        // Without the end-of-stream signal stopEncoding never returns, so it runs on a daemon thread.
        FutureTask<Void> stop = new FutureTask<>(recorder::stopEncoding, null);
        Thread thread = new Thread(stop);
        thread.setDaemon(true);
        thread.start();
        // The ten-second limit turns a hang into a TimeoutException, and the daemon flag lets the
        // JVM exit even if the thread is still blocked.
        stop.get(10, TimeUnit.SECONDS);

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        for (int i = 1; i <= 4; i++) {
            expected.write(filled(i));
        }
        // Frames 1 to 4 in order show that no frame was dropped, doubled or reordered between the
        // two submission paths.
        assertArrayEquals(expected.toByteArray(), Files.readAllBytes(out.toPath()));
    }

    private static byte[] filled(int value) {
        byte[] data = new byte[SIZE];
        Arrays.fill(data, (byte) value);
        return data;
    }
}
