/*
 * Builds a semi-planar array of width*height*3/2 bytes: the Y plane first, then interleaved chroma
 * copied straight out of the U plane buffer, then one closing byte taken from the V plane. A plane
 * with padded rows is copied row by row, a packed one in a single bulk read. bufferIndex tracks
 * the write offset through the chroma steps, so the V byte lands right after the chroma taken from
 * U.
 */
package app.camera.yuv;

import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * YUV420到NV12格式数据
 *
 */
public class Nv12Converter implements ImageConverter {
    private static final int PLANE_COUNT = 2;

    @Override
    public byte[] convert(Image image) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
        ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();
        int ySize = imageWidth * imageHeight;
        // Chroma writes begin right after the Y block, at offset 307200 for 640x480.
        int bufferIndex = ySize;
        byte[] nv12 = new byte[ySize * 3 / 2];
        int ySrcRowStride = image.getPlanes()[0].getRowStride();
        int uSrcRowStride = image.getPlanes()[1].getRowStride();
        int vSrcRowStride = image.getPlanes()[2].getRowStride();

        if (imageWidth < ySrcRowStride) {
            for (int row = 0; row < imageHeight; row++) {
                ((Buffer) yBuffer).position(row * ySrcRowStride);
                yBuffer.get(nv12, row * imageWidth, imageWidth);
            }
        } else {
            // Packed Y reads exactly ySize bytes from the buffer's current position.
            yBuffer.get(nv12, 0, ySize);
        }

        // U is read first (U V U V ...). Each of the height/2 rows gives imageWidth bytes, and the
        // last row gives one byte less. For 640x480: 239 * 640 + 639 = 153599 bytes.
        if (imageWidth < uSrcRowStride) {
            int row = 0;
            // Stops one row early so the row after the loop can be read one byte short.
            for (; row < imageHeight / 2 - 1; row++) {
                ((Buffer) uBuffer).position(row * uSrcRowStride);
                // Each row seeks first, so the stride padding between rows is never copied.
                uBuffer.get(nv12, bufferIndex, imageWidth);
                bufferIndex += imageWidth;
            }
            ((Buffer) uBuffer).position(row * uSrcRowStride);
            uBuffer.get(nv12, bufferIndex, imageWidth - 1);
            bufferIndex += imageWidth - 1;
        } else {
            int uSrcRemaining = uBuffer.remaining();
            uBuffer.get(nv12, bufferIndex, uSrcRemaining);
            bufferIndex += uSrcRemaining;
        }

        // 取V平面的最后一个字节补在末尾
        ((Buffer) vBuffer).position(vBuffer.remaining() - 1);
        // Position remaining()-1 is the buffer's last byte only while its position started at 0;
        // for 640x480 the byte lands at 307200 + 153599 = 460799, the final slot of the array.
        vBuffer.get(nv12, bufferIndex, 1);
        ((Buffer) yBuffer).clear();
        ((Buffer) uBuffer).clear();
        ((Buffer) vBuffer).clear();
        return nv12;
    }
}
