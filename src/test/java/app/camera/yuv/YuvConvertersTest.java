/*
 * Builds YUV_420_888 Image objects laid out as a camera gives them, with padded rows and U and V
 * planes sharing one interleaved chroma buffer, and checks that the I420, NV21 and NV12 converters
 * turn them into tightly packed frames. expected() writes the packed layout the converters must
 * produce: every Y byte, then the chroma samples in the order of one of the three tables.
 */
package app.camera.yuv;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.ImageFormat;
import android.media.Image;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;

@RunWith(RobolectricTestRunner.class)
public class YuvConvertersTest {

    /**
     * getBuffer returns the same buffer object on every call, so its position is shared by every
     * reader of the plane.
     */
    private static final class Plane extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        Plane(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }
    }

    /**
     * A YUV_420_888 frame as a camera gives it: a Y plane and U/V planes that are two views, one
     * byte apart, of one interleaved chroma buffer (V U V U ... when vFirst, else U V U V ...).
     * Rows are rowStride bytes apart. Y = 0, 1, 2, ...; U samples are 100 + i and V samples 200 + i.
     */
    private static Image cameraFrame(int width, int height, int rowStride, boolean vFirst) {
        // The last row carries no padding, as a camera buffer ends at the last pixel: 4x4 with
        // stride 6 gives 3 * 6 + 4 = 22 bytes.
        byte[] y = new byte[(height - 1) * rowStride + width];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Y values run 0 to 15 across a 4x4 frame whatever the padding, matching what
                // expected() writes.
                y[row * rowStride + col] = (byte) (row * width + col);
            }
        }
        int chromaRows = height / 2;
        int chromaCols = width / 2;
        // Each chroma row holds chromaCols pairs, that is width bytes, so the same length rule
        // gives 1 * 6 + 4 = 10 bytes for 4x4.
        byte[] vu = new byte[(chromaRows - 1) * rowStride + width];
        for (int row = 0; row < chromaRows; row++) {
            for (int col = 0; col < chromaCols; col++) {
                // i numbers samples row by row: for 4x4 it runs 0 to 3, giving U 100 to 103 and V
                // 200 to 203.
                int i = row * chromaCols + col;
                vu[row * rowStride + 2 * col] = (byte) (vFirst ? 200 + i : 100 + i);
                vu[row * rowStride + 2 * col + 1] = (byte) (vFirst ? 100 + i : 200 + i);
            }
        }
        // Each view is one byte shorter than the buffer so that the one starting at offset 1 still
        // ends inside it.
        int planeLength = vu.length - 1;
        // slice makes position 0 each view's first sample, so U and V, read with pixel stride 2,
        // step over each other's bytes.
        final Image.Plane[] planes = {
                new Plane(ByteBuffer.wrap(y), rowStride, 1),
                new Plane(ByteBuffer.wrap(vu, vFirst ? 1 : 0, planeLength).slice(), rowStride, 2),
                new Plane(ByteBuffer.wrap(vu, vFirst ? 0 : 1, planeLength).slice(), rowStride, 2),
        };
        return new Image() {
            @Override public int getFormat() { return ImageFormat.YUV_420_888; }
            @Override public int getWidth() { return width; }
            @Override public int getHeight() { return height; }
            @Override public long getTimestamp() { return 0; }
            @Override public int getTransform() { return 0; }
            @Override public int getScalingMode() { return 0; }
            @Override public Image.Plane[] getPlanes() { return planes; }
            @Override public void close() { }
        };
    }

    private static byte[] expected(int width, int height, int... chroma) {
        // width * height luma bytes plus a quarter as many for each of U and V: 24 bytes for 4x4.
        byte[] out = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) {
            out[i] = (byte) i;
        }
        for (int i = 0; i < chroma.length; i++) {
            out[width * height + i] = (byte) chroma[i];
        }
        return out;
    }

    private static final int[] I420 = {100, 101, 102, 103, 200, 201, 202, 203};
    private static final int[] NV12 = {100, 200, 101, 201, 102, 202, 103, 203};
    private static final int[] NV21 = {200, 100, 201, 101, 202, 102, 203, 103};

    @Test
    public void aCameraFrameBecomesI420Nv12AndNv21() {
        // 4x4 pixels, rows padded to 6 bytes: 2x2 chroma samples. NV21 copies the V-first
        // buffer, NV12 the U-first one; I420 picks the samples out of either.
        assertArrayEquals(expected(4, 4, I420), new I420Converter().convert(cameraFrame(4, 4, 6, true)));
        assertArrayEquals(expected(4, 4, I420), new I420Converter().convert(cameraFrame(4, 4, 6, false)));
        assertArrayEquals(expected(4, 4, NV21), new Nv21Converter().convert(cameraFrame(4, 4, 6, true)));
        assertArrayEquals(expected(4, 4, NV12), new Nv12Converter().convert(cameraFrame(4, 4, 6, false)));
    }

    @Test
    public void rowsWithoutPaddingAreCopiedWhole() {
        assertArrayEquals(expected(4, 4, I420), new I420Converter().convert(cameraFrame(4, 4, 4, true)));
        assertArrayEquals(expected(4, 4, NV21), new Nv21Converter().convert(cameraFrame(4, 4, 4, true)));
        assertArrayEquals(expected(4, 4, NV12), new Nv12Converter().convert(cameraFrame(4, 4, 4, false)));
    }
}
