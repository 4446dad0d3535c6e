/*
 * Copies a three-plane YUV420 Image into one planar array: all Y bytes, then height/2 rows of
 * width/2 U samples, then the same amount of V. A plane is copied row by row when its row stride
 * is wider than the packed row, and in one bulk read otherwise. bufferIndex carries the write
 * offset from the U step into the V step.
 */
package app.camera.yuv;

import android.media.Image;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * YUV420转I420数据
 *
 */
public class I420Converter implements ImageConverter {
    @Override
    public byte[] convert(Image image) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        ByteBuffer yBuffer = image.getPlanes()[0].getBuffer();
        ByteBuffer uBuffer = image.getPlanes()[1].getBuffer();
        ByteBuffer vBuffer = image.getPlanes()[2].getBuffer();
        int bufferIndex = 0;
        int ySrcRowStride = image.getPlanes()[0].getRowStride();
        int uSrcRowStride = image.getPlanes()[1].getRowStride();
        int vSrcRowStride = image.getPlanes()[2].getRowStride();
        // Packed chroma row width, one sample per two pixels: 320 for a 640-wide frame.
        int uvStride = imageWidth / 2;
        int ySize = imageWidth * imageHeight;
        // Y needs width*height bytes and each chroma plane a quarter of that, so 640x480 gives
        // 307200 + 76800 + 76800 = 460800.
        byte[] nv21 = new byte[ySize * 3 / 2];
        // A row stride wider than the image means padding at each row end, which is skipped by
        // seeking to each row start.
        if (imageWidth < ySrcRowStride) {
            for (int row = 0; row < imageHeight; row++) {
                ((Buffer) yBuffer).position(row * ySrcRowStride);
                yBuffer.get(nv21, row * imageWidth, imageWidth);
            }
        } else {
            int ySrcRemaining = yBuffer.remaining();
            yBuffer.get(nv21, 0, ySrcRemaining);
        }
        if (uvStride < uSrcRowStride) {
            bufferIndex = ySize;
            // Samples sit pixelStride apart (2 when U and V are interleaved), so they are picked
            // one by one.
            int uPixelStride = image.getPlanes()[1].getPixelStride();
            for (int row = 0; row < imageHeight / 2; row++) {
                for (int col = 0; col < uvStride; col++) {
                    // Absolute get leaves the buffer position alone, so each index is computed
                    // from the plane start.
                    nv21[bufferIndex++] = uBuffer.get(row * uSrcRowStride + col * uPixelStride);
                }
            }
        } else {
            int uSrcRemaining = uBuffer.remaining();
            uBuffer.get(nv21, ySize, uSrcRemaining);
            // The bulk read does not move bufferIndex, so it is set to where V starts: 307200 +
            // 240 * 320 = 384000 for 640x480.
            bufferIndex = ySize + imageHeight / 2 * uvStride;
        }
        if (uvStride < vSrcRowStride) {
            int vPixelStride = image.getPlanes()[2].getPixelStride();
            for (int row = 0; row < imageHeight / 2; row++) {
                for (int col = 0; col < uvStride; col++) {
                    nv21[bufferIndex++] = vBuffer.get(row * vSrcRowStride + col * vPixelStride);
                }
            }
        } else {
            int vSrcRemaining = vBuffer.remaining();
            vBuffer.get(nv21, bufferIndex, vSrcRemaining);
        }
        ((Buffer) yBuffer).clear();
        ((Buffer) uBuffer).clear();
        ((Buffer) vBuffer).clear();
        // The plane buffers were cleared just above, so the positions set by the row loops do not
        // carry over to the next reader.
        return nv21;
    }
}
