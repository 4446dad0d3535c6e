package com.talvazo.sbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class SbcDecoderTest {
    // two mSBC frames (57 bytes each) of a 1 kHz tone, 16 kHz mono, made with libsbc's encoder
    private static final String BLOCK =
            "ad000058cc9767667efbb55fbeed58704355e3b064c55e505297346a394355716ed5a19bb55716ed5a19bb55716ed5a19bb55716ed5a19bb54"
            + "ad00004dbc0000003c5972b0e7a343c5972b0e7a343c5972b0e7a343c5972b0e7a343c5972b0e7a343c5972b0e7a343c5972b0e7a343c59728";

    /** The two frames as bytes. */
    public static byte[] block() {
        byte[] block = new byte[BLOCK.length() / 2];
        for (int i = 0; i < block.length; i++) {
            block[i] = (byte) Integer.parseInt(BLOCK.substring(2 * i, 2 * i + 2), 16);
        }
        return block;
    }

    @Test
    public void decodesABlockOfFramesToPcm() {
        byte[] block = block();
        // the arguments in the order DecoderHelper.configureDecoder reads them from the device's config
        SbcDecoder.initDecoder(0, 57, block.length, 1, 0, 8, 15, 26, 26, 0, 0, 0);
        assertEquals(block.length, SbcDecoder.getSbcFrameTotalBlockDecoderIntLen());

        byte[] pcm = new SbcDecoder().decode(block);

        // 120 samples of 16 bits a frame
        assertNotNull(pcm);
        assertEquals(2 * 120 * 2, pcm.length);
    }
}
