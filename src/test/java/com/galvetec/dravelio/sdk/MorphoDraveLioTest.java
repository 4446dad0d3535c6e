package com.galvetec.dravelio.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MorphoDraveLioTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    @Test
    public void processingAPackReturnsSuccessAndHandsBackTheImageBuffer() throws Exception {
        File pack = dir.newFile("hdr_1.pack");
        Files.write(pack.toPath(), new byte[] {1, 2, 3});
        byte[] image = new byte[64 * 48 * 3 / 2];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) i;
        }
        byte[] before = image.clone();

        // the arguments as app.dravelio.DraveLio passes them: buffer, pack, tuning XML, save dir, LDC file
        int ret = new MorphoDraveLio().processWithLdcByZip(image, pack.getPath(),
                dir.newFile("tuning.xml").getPath(), dir.getRoot().getPath(), dir.newFile("morpho_ldc.bin").getPath());

        assertEquals(0, ret);
        assertArrayEquals(before, image);
    }
}
