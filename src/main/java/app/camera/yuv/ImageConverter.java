/*
 * Turns an Image into one byte array; each implementation picks the layout.
 */
package app.camera.yuv;

import android.media.Image;

/**
 * YUV格式转换器
 *
 */
public interface ImageConverter {
    byte[] convert(Image image);
}
