/*
 * Concrete frame that reports the width, height and format fields FrameBase sets, so a frame built
 * from plane buffers reports 0, 0 and null.
 */
package com.galvetec.app.sdk;

import android.media.Image;

import java.nio.ByteBuffer;

public class ImageFrame extends FrameBase {
    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public String getFormat() {
        return format;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public ImageFrame(Image img) {
        super(img);
    }

    public ImageFrame(ByteBuffer bufPlane0, ByteBuffer bufPlane1, ByteBuffer bufPlane2, int stridePlane0, int stridePlane1, int stridePlane2, int pixelStride0, int pixelStride1, int pixelStride2) {
        super(bufPlane0, bufPlane1, bufPlane2, stridePlane0, stridePlane1, stridePlane2, pixelStride0, pixelStride1, pixelStride2);
    }
}
