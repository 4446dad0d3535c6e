/*
 * Runs DraveLio's image processing on a pack file and checks the saved picture and the fate of the
 * unpacked folder. Each test writes the two tuning files into filesDir/morpho and a three-byte
 * pack named hdr_1.pack, creates an hdr_1 folder beside it, then waits up to 120 seconds on the
 * future returned by processImageAsync. ShadowYuvImage replaces YuvImage's JPEG encoding so a
 * picture can be written on the JVM.
 */
package app.dravelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DraveLioTest.ShadowYuvImage.class)
public class DraveLioTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * YuvImage's JPEG encoder is native platform code that Robolectric does not run (in neither graphics
     * mode): this encodes the NV21 picture on the JVM instead.
     */
    @Implements(YuvImage.class)
    public static class ShadowYuvImage {
        @RealObject
        private YuvImage real;

        @Implementation
        protected boolean compressToJpeg(Rect rect, int quality, OutputStream stream) throws IOException {
            byte[] nv21 = real.getYuvData();
            int width = real.getWidth();
            int frame = width * real.getHeight();
            BufferedImage image = new BufferedImage(rect.width(), rect.height(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < rect.height(); y++) {
                for (int x = 0; x < rect.width(); x++) {
                    int px = rect.left + x;
                    int py = rect.top + y;
                    int luma = nv21[py * width + px] & 0xFF;
                    // NV21 stores one V,U pair per 2x2 block after the luma plane: the row is py /
                    // 2 and px & ~1 rounds the column down to the pair's first byte, so px = 5, py
                    // = 3 gives frame + width + 4.
                    int chroma = frame + py / 2 * width + (px & ~1);
                    // V comes first in each pair and U second; both are centred on zero by
                    // subtracting 128.
                    int v = (nv21[chroma] & 0xFF) - 128;
                    int u = (nv21[chroma + 1] & 0xFF) - 128;
                    // Red, green and blue are each clamped into 0..255 and packed as 0xRRGGBB for
                    // TYPE_INT_RGB.
                    image.setRGB(x, y, clamp(luma + 1.402 * v) << 16
                            | clamp(luma - 0.344 * u - 0.714 * v) << 8 | clamp(luma + 1.772 * u));
                }
            }
            // ImageIO.write returns false when it finds no writer for the format, and that becomes
            // compressToJpeg's result.
            return ImageIO.write(image, "jpg", stream);
        }

        private static int clamp(double value) {
            return (int) Math.max(0, Math.min(255, value));
        }
    }

    @Test
    public void processingAPackSavesTheRefinedPictureAndDropsTheUnpackedDir() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File pack = tuningDataAndPack(app);
        File unpacked = dir.newFolder("hdr_1");
        File out = new File(dir.getRoot(), "photos/hdr_1.jpg");

        int ret = new DraveLio(app).processImageAsync(pack.getPath(), out.getPath()).get(120, TimeUnit.SECONDS);

        assertEquals(0, ret);
        assertFalse(unpacked.exists());
        // the 4032x3024 output turned upright, cropped and scaled back to 3024x4032
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        assertEquals(3024, saved.getWidth());
        assertEquals(4032, saved.getHeight());
    }

    @Test
    public void aPictureThatCannotBeSavedFailsAndKeepsTheUnpackedDir() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File pack = tuningDataAndPack(app);
        File unpacked = dir.newFolder("hdr_1");

        // the output's folder is a file, so no picture can be written there
        int ret = new DraveLio(app).processImageAsync(pack.getPath(), new File(pack, "hdr_1.jpg").getPath())
                .get(120, TimeUnit.SECONDS);

        // Any non-zero value counts as failure; no particular code is required.
        assertNotEquals(0, ret);
        assertTrue(unpacked.exists());
    }

    /** The refiner's tuning data, where DraveLio keeps its copies of them (the app ships no such assets), and a pack. */
    private File tuningDataAndPack(Context app) throws Exception {
        File morpho = new File(app.getFilesDir(), "morpho");
        morpho.mkdirs();
        Files.write(new File(morpho, "morpho_image_refiner_tuning_params_hdr_sample_20250528.xml").toPath(),
                "<tuning/>".getBytes());
        Files.write(new File(morpho, "morpho_ldc.bin").toPath(), new byte[] {1});
        File pack = dir.newFile("hdr_1.pack");
        Files.write(pack.toPath(), new byte[] {1, 2, 3});
        return pack;
    }
}
