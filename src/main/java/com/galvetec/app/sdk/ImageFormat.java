/*
 * Turns a camera Image's integer format code into a readable name, matching it against both
 * android.graphics.ImageFormat and PixelFormat constants in one switch. The class has only a
 * private constructor and a static method, so callers just call getFormatName. Codes it does not
 * list fall back to a hex string instead of failing.
 */
package com.galvetec.app.sdk;

import android.media.Image;

/**
 * Names the pixel format of a camera image (android.graphics.ImageFormat / PixelFormat values).
 */
final class ImageFormat {
    private ImageFormat() {
    }

    /** The format's name, e.g. "YUV_420_888"; an unknown format gives its number in hex. */
    static String getFormatName(Image image) {
        // The image must still be open, because a closed Image throws IllegalStateException from
        // getFormat.
        int format = image.getFormat();
        // ImageFormat and PixelFormat constants share this switch, so Java needs their values to
        // be distinct; a clashing pair would not compile.
        switch (format) {
            case android.graphics.ImageFormat.YUV_420_888:
                return "YUV_420_888";
            case android.graphics.ImageFormat.YUV_422_888:
                return "YUV_422_888";
            case android.graphics.ImageFormat.YUV_444_888:
                return "YUV_444_888";
            case android.graphics.ImageFormat.NV21:
                return "NV21";
            case android.graphics.ImageFormat.NV16:
                return "NV16";
            case android.graphics.ImageFormat.YV12:
                return "YV12";
            case android.graphics.ImageFormat.YUY2:
                return "YUY2";
            case android.graphics.ImageFormat.JPEG:
                return "JPEG";
            case android.graphics.ImageFormat.HEIC:
                return "HEIC";
            case android.graphics.ImageFormat.RAW_SENSOR:
                return "RAW_SENSOR";
            case android.graphics.ImageFormat.RAW_PRIVATE:
                return "RAW_PRIVATE";
            case android.graphics.ImageFormat.RAW10:
                return "RAW10";
            case android.graphics.ImageFormat.RAW12:
                return "RAW12";
            case android.graphics.ImageFormat.DEPTH16:
                return "DEPTH16";
            case android.graphics.ImageFormat.DEPTH_POINT_CLOUD:
                return "DEPTH_POINT_CLOUD";
            case android.graphics.ImageFormat.PRIVATE:
                return "PRIVATE";
            // These labels come from PixelFormat because an Image can report PixelFormat codes
            // such as RGBA_8888.
            case android.graphics.PixelFormat.RGBA_8888:
                return "RGBA_8888";
            case android.graphics.PixelFormat.RGBX_8888:
                return "RGBX_8888";
            case android.graphics.PixelFormat.RGB_888:
                return "RGB_888";
            case android.graphics.ImageFormat.RGB_565:
                return "RGB_565";
            default:
                // Integer.toHexString gives lowercase digits without padding, so a format code of
                // 4660 becomes "0x1234".
                return "0x" + Integer.toHexString(format);
        }
    }
}
