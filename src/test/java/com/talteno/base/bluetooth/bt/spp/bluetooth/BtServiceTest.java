/*
 * Feeds BtService the bytes that glasses send and checks the PCM that GlassAudioSaver reports
 * through its decoded-audio listener. Each test first sends a decoder config naming the codec and
 * its frame parameters, then sends one audio packet, because decoding follows the config received.
 * setUp starts the simulated links and AppEnv, enables audio saving, registers the listener and
 * creates the service through Robolectric.
 */
package com.talteno.base.bluetooth.bt.spp.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.obraria.codec.opus.OpusEncoder;
import com.obraria.codec.opus.OpusUtils;
import com.talteno.base.AppEnv;
import com.talvazo.sbc.SbcDecoder;
import com.talvazo.sbc.SbcDecoderTest;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import audio.GlassAudioSaver;
import wearable.Links;

@RunWith(RobolectricTestRunner.class)
public class BtServiceTest {
    /**
     * Collects each decoded buffer; both tests expect exactly one buffer per audio packet.
     */
    private final List<byte[]> decoded = new CopyOnWriteArrayList<>();
    private BtService service;

    @Before
    public void setUp() {
        Links.startApp(RuntimeEnvironment.getApplication());
        AppEnv.getInstance().init(RuntimeEnvironment.getApplication());
        GlassAudioSaver.setSaveEnabled(true);
        GlassAudioSaver.addListener(new GlassAudioSaver.GlassAudioListener() {
            @Override
            public void onOrigAudio(byte[] audioData, int audioOffset, int audioLength) {
            }

            @Override
            public void onDecodedAudio(byte[] audioData, int audioOffset, int audioLength) {
                decoded.add(audioData);
            }
        });
        service = Robolectric.buildService(BtService.class).create().get();
    }

    /** The glasses' answer to the decoder config request (command 0x8000, child 0x800D): its payload from byte 11 on. */
    private static byte[] decoderConfig(int length, int type) {
        // Bytes 0–1 read 00 80, which is command 0x8000 low byte first, and bytes 4–5 read 0D 80,
        // which is child 0x800D. Byte 2 holds the length minus 4, for example 41 for the 45-byte
        // Opus config. Byte 11 holds the codec type, and the tests fill the bytes from 12 on.
        byte[] config = new byte[length];
        config[1] = (byte) 0x80;
        config[2] = (byte) (length - 4);
        config[4] = 0x0D;
        config[5] = (byte) 0x80;
        config[11] = (byte) type;
        return config;
    }

    /** An audio packet: 0xFF 0xFF, the frame's length (little-endian), the frame. */
    private static byte[] audioPacket(byte[] frame) {
        byte[] audio = new byte[4 + frame.length];
        System.arraycopy(frame, 0, audio, 4, frame.length);
        audio[0] = (byte) 0xFF;
        audio[1] = (byte) 0xFF;
        // The length goes in byte 2 with byte 3 left zero, which covers frames up to 255 bytes, as
        // in both tests.
        audio[2] = (byte) frame.length;
        return audio;
    }

    @Test
    public void glassesOpusStreamIsDecodedWithTheConfigTheySend() {
        // Opus, 80-byte frames of 640 samples, mono, 2 bytes a sample, 40 ms a frame
        byte[] config = decoderConfig(45, DecoderHelper.OPUS_TYPE);
        config[12] = 80;
        config[13] = (byte) 0x80;
        config[14] = 2;
        config[15] = 8;
        config[17] = 1;
        config[20] = 2;
        config[37] = 40;
        service.onDataReceived(UUID.randomUUID(), config);

        // A 16 kHz mono encoder with 40 ms frames, which is 640 samples; the silent frame fits in
        // the 80-byte buffer, and the packet carries only the encoded length.
        OpusEncoder encoder = new OpusEncoder(16000, 1, 16000, OpusUtils.FRAME_SIZE_40_MS, 10, false, false);
        byte[] frame = new byte[80];
        int length = encoder.encode(new short[640], 0, 640, frame, 0);
        encoder.release();
        service.onDataReceived(UUID.randomUUID(), audioPacket(Arrays.copyOf(frame, length)));

        assertEquals(1, decoded.size());
        // One packet gives one buffer of 640 samples × 2 bytes = 1280 bytes.
        assertEquals(640 * 2, decoded.get(0).length);
    }

    @Test
    public void glassesSbcStreamIsDecodedWithTheConfigTheySend() {
        // A ready-made SBC block shared with the decoder's own test.
        byte[] block = SbcDecoderTest.block();
        // mSBC: 57-byte frames, two a block, mono, 8 subbands, 15 blocks, bitpool 26
        byte[] config = decoderConfig(28, DecoderHelper.SBC_TYPE);
        config[12] = 2;
        config[15] = 57;
        config[17] = (byte) block.length;
        config[19] = 1;
        config[21] = 8;
        config[22] = 15;
        config[23] = 26;
        config[24] = 26;
        service.onDataReceived(UUID.randomUUID(), config);

        service.onDataReceived(UUID.randomUUID(), audioPacket(block));

        assertEquals(1, decoded.size());
        // the PCM of the block as a fresh decoder of that stream gives it
        SbcDecoder.initDecoder(0, 57, block.length, 1, 0, 8, 15, 26, 26, 0, 0, 0);
        assertArrayEquals(new SbcDecoder().decode(block), decoded.get(0));
    }
}
