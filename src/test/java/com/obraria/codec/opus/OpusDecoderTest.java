/*
 * Encodes three 20 ms frames of a 440 Hz tone into one packet buffer with OpusEncoder, then
 * decodes them one by one with OpusDecoder at running input and output offsets. The frame lengths
 * kept from encoding are what let the decoder split the concatenated packet. The final offsets
 * show that every encoded byte was consumed and that each frame came back as 640 bytes of PCM.
 */
package com.obraria.codec.opus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpusDecoderTest {
    @Test
    public void framesFromTheEncoderDecodeToTwentyMillisecondsOfPcmEach() {
        // 16 kHz mono, 20 ms frames: 320 samples, 640 bytes of PCM per frame
        OpusEncoder encoder = new OpusEncoder(16000, 1);
        // 200 bytes are reserved for each compressed frame; packetLength records how much was
        // actually used.
        byte[] packet = new byte[3 * 200];
        int[] frameLengths = new int[3];
        int packetLength = 0;
        for (int f = 0; f < 3; f++) {
            byte[] pcm = new byte[640];
            for (int i = 0; i < 320; i++) {
                // An amplitude of 8000 stays inside the 16-bit range, and the sample index runs on
                // across frames so the tone has no break between them.
                short s = (short) (8000 * Math.sin(2 * Math.PI * 440 * (f * 320 + i) / 16000.0));
                // Little-endian 16-bit PCM: the low byte first, then the high byte from the shift
                // by 8.
                pcm[2 * i] = (byte) s;
                pcm[2 * i + 1] = (byte) (s >> 8);
            }
            frameLengths[f] = encoder.encode(pcm, 0, pcm.length, packet, packetLength);
            assertTrue(frameLengths[f] > 0);
            packetLength += frameLengths[f];
        }
        encoder.release();

        // the loop of SpeechOpusHelper.decodeAudio: several frames of one packet into one PCM buffer
        OpusDecoder decoder = new OpusDecoder(16000, 1);
        byte[] pcm = new byte[1024 * 16];
        int offset = 0;
        int pcmOffset = 0;
        for (int frameLen : frameLengths) {
            int pcmLength = decoder.decode(packet, offset, frameLen, pcm, pcmOffset);
            offset += frameLen;
            // decode's return value times the channel count is the byte advance; the check of 3 ×
            // 640 = 1920 means each frame gave 640 bytes, that is 320 two-byte samples.
            pcmOffset += pcmLength * decoder.channels;
        }
        decoder.release();

        assertEquals(packetLength, offset);
        assertEquals(3 * 640, pcmOffset);
    }
}
