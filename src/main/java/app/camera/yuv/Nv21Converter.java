/*
 * Builds a semi-planar array of width*height*3/2 bytes: the Y plane, then interleaved chroma
 * copied straight out of the V plane buffer, then one closing byte from the U plane. Padded planes
 * are copied row by row and packed ones in one bulk read. bufferIndex tracks the write offset
 * through the chroma steps, so the U byte fills the slot right after the chroma taken from V.
 */
package app.camera.yuv;

import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * YUV420转NV21数据
 *
 */
public class Nv21Converter implements ImageConverter {
    private static final int PLANE_COUNT = 2;

    @Override
    public byte[] convert(Image image) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
        ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();
        int ySize = imageWidth * imageHeight;
        // Chroma starts right after the Y block, at 307200 for 640x480.
        int bufferIndex = ySize;
        byte[] nv21 = new byte[ySize * 3 / 2];
        int ySrcRowStride = image.getPlanes()[0].getRowStride();
        int uSrcRowStride = image.getPlanes()[1].getRowStride();
        int vSrcRowStride = image.getPlanes()[2].getRowStride();

        if (imageWidth < ySrcRowStride) {
            for (int row = 0; row < imageHeight; row++) {
                ((Buffer) yBuffer).position(row * ySrcRowStride);
                yBuffer.get(nv21, row * imageWidth, imageWidth);
            }
        } else {
            // Packed Y reads exactly ySize bytes from the buffer's current position.
            yBuffer.get(nv21, 0, ySize);
        }

        // V is read first (V U V U ...). Each of the height/2 rows gives imageWidth bytes, and the
        // last row gives one byte less.
        // For 640x480: 239 * 640 + 639 = 153599 bytes.
        if (imageWidth < vSrcRowStride) {
            int row = 0;
            // Ends one row early; the row after the loop is read one byte short.
            for (; row < imageHeight / 2 - 1; row++) {
                ((Buffer) vBuffer).position(row * vSrcRowStride);
                // Each row seeks first, so stride padding between rows is never copied.
                vBuffer.get(nv21, bufferIndex, imageWidth);
                bufferIndex += imageWidth;
            }
            ((Buffer) vBuffer).position(row * vSrcRowStride);
            vBuffer.get(nv21, bufferIndex, imageWidth - 1);
            bufferIndex += imageWidth - 1;
        } else {
            int vSrcRemaining = vBuffer.remaining();
            vBuffer.get(nv21, bufferIndex, vSrcRemaining);
            bufferIndex += vSrcRemaining;
        }

        // 取U平面的最后一个字节补在末尾
        ((Buffer) uBuffer).position(uBuffer.remaining() - 1);
        // Position remaining()-1 is the last byte only while the U buffer position started at 0;
        // for 640x480 it is written to index 460799, the array's final slot.
        uBuffer.get(nv21, bufferIndex, 1);
        ((Buffer) yBuffer).clear();
        ((Buffer) uBuffer).clear();
        ((Buffer) vBuffer).clear();
        return nv21;
    }
}
