/*
 * Encodes 20 ms of a 440 Hz sine at 16 kHz mono with the codec library's encoder, then checks that
 * OpusDecoder, set up for the same stream, takes that frame and returns one frame of 16-bit PCM.
 */
package com.talvazo.opus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.obraria.codec.opus.OpusEncoder;
import com.obraria.codec.opus.OpusUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpusDecoderTest {
    @Test
    public void decodesOneFrameOfTheVoiceStreamToPcm() {
        // the glasses' stream: 16 kHz mono, 20 ms frames at a constant 16 kbit/s, 40 bytes a frame
        OpusEncoder encoder = new OpusEncoder(16000, 1, 16000, OpusUtils.FRAME_SIZE_20_MS, 10, false, false);
        // 320 samples are one 20 ms frame at 16 kHz: 16000 × 0.02 = 320.
        short[] samples = new short[320];
        for (int i = 0; i < samples.length; i++) {
            samples[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
        }
        byte[] encoded = new byte[200];
        int length = encoder.encode(samples, 0, samples.length, encoded, 0);
        encoder.release();
        byte[] frame = new byte[length];
        System.arraycopy(encoded, 0, frame, 0, length);

        // The static setup runs before an instance decodes; the single-frame length it reports is
        // checked against the encoder's output next.
        OpusDecoder.initDecoder(16000, 1, 16, 20);
        // At a constant 16 kbit/s, a 20 ms frame takes 16000 × 0.02 / 8 = 40 bytes.
        assertEquals(40, frame.length);
        assertEquals(40, OpusDecoder.getSingleFrameDecoderIntLen());
        byte[] pcm = new OpusDecoder().decodeFrame(frame);

        assertNotNull(pcm);
        // Each 16-bit sample takes two bytes, so 320 samples give 640 bytes.
        assertEquals(320 * 2, pcm.length);
    }
}
