package com.talteno.base.bluetooth.bt.spp.bluetooth;

import static org.junit.Assert.assertEquals;

import com.obraria.codec.opus.OpusEncoder;
import com.obraria.codec.opus.OpusUtils;
import com.talteno.base.AppEnv;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import audio.GlassAudioSaver;
import wearable.Links;

@RunWith(RobolectricTestRunner.class)
public class BtServiceTest {
    @Test
    public void glassesOpusStreamIsDecodedWithTheConfigTheySend() {
        Links.startApp(RuntimeEnvironment.getApplication());
        AppEnv.getInstance().init(RuntimeEnvironment.getApplication());
        List<byte[]> decoded = new CopyOnWriteArrayList<>();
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
        BtService service = Robolectric.buildService(BtService.class).create().get();

        // the decoder config answer: Opus, 80-byte frames of 640 samples, mono, 2 bytes a sample, 40 ms a frame
        byte[] config = new byte[45];
        config[1] = (byte) 0x80;
        config[2] = 41;
        config[4] = 0x0D;
        config[5] = (byte) 0x80;
        config[11] = (byte) DecoderHelper.OPUS_TYPE;
        config[12] = 80;
        config[13] = (byte) 0x80;
        config[14] = 2;
        config[15] = 8;
        config[17] = 1;
        config[20] = 2;
        config[37] = 40;
        service.onDataReceived(UUID.randomUUID(), config);

        OpusEncoder encoder = new OpusEncoder(16000, 1, 16000, OpusUtils.FRAME_SIZE_40_MS, 10, false, false);
        byte[] audio = new byte[4 + 80];
        int length = encoder.encode(new short[640], 0, 640, audio, 4);
        encoder.release();
        audio[0] = (byte) 0xFF;
        audio[1] = (byte) 0xFF;
        audio[2] = (byte) length;
        service.onDataReceived(UUID.randomUUID(), audio);

        assertEquals(1, decoded.size());
        assertEquals(640 * 2, decoded.get(0).length);
    }
}
