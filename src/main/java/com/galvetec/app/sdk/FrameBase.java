/*
 * Holds one camera frame of up to three planes, built from an android.media.Image, from plane
 * buffers with their row and pixel strides, or from a byte array kept as metadata. Each
 * constructor sets a timestamp and zeroes rotation, duration, delay and exposure time, which the
 * setters can change later. Width, height and format are filled in only from an Image, and
 * subclasses report them. release closes the wrapped Image and empties the metadata.
 */
package com.galvetec.app.sdk;

import android.media.Image;

import java.nio.ByteBuffer;

public abstract class FrameBase {
    /**
     * Non-null only for frames built from an Image, until release closes it and sets it to null.
     */
    protected Image image;
    byte[] rawData;
    /**
     * Indexed by plane 0 to 2; the buffer, row stride and pixel stride arrays are parallel, so
     * index i of each describes the same plane.
     */
    final ByteBuffer[] buffers = new ByteBuffer[3];
    final int[] rowStrides = new int[3];
    final int[] pixelStrides = new int[3];
    private byte[] metadata;
    private long timestamp;
    private long duration;
    private int rotation;
    private long delay;
    private Image.Plane[] planes;
    private long exposureTime;
    /**
     * Set only by the Image constructor; the other constructors leave them at 0, 0 and null.
     */
    protected int width,height;
    protected String format;

    FrameBase(Image img) {
        this.image = img;
        this.metadata = new byte[0];
        // Uses the Image's own timestamp, falling back to System.nanoTime when img is null.
        this.timestamp = img != null ? img.getTimestamp() : System.nanoTime();
        this.setRotation(0);
        this.setDuration(0L);
        this.setDelay(0L);
        this.setExposureTime(0L);
        if (img != null) {
            this.planes = img.getPlanes();
            this.width = img.getWidth();
            this.height = img.getHeight();
            this.format = ImageFormat.getFormatName(image);
            // Reads exactly three planes, so the Image must expose at least three, or the indexing
            // throws ArrayIndexOutOfBoundsException.
            for(int i = 0; i < this.buffers.length; ++i) {
                this.buffers[i] = this.planes[i].getBuffer();
                this.rowStrides[i] = this.planes[i].getRowStride();
                this.pixelStrides[i] = this.planes[i].getPixelStride();
            }
        }

    }

    /**
     * No Image here: buffers, strides, planes, width, height and format stay unset, and a copy of
     * data becomes the metadata, so data must not be null.
     */
    FrameBase(byte[] data) {
        this.image = null;
        this.timestamp = System.nanoTime();
        this.setRotation(0);
        this.setDuration(0L);
        this.setDelay(0L);
        this.setExposureTime(0L);
        this.metadata = (byte[])data.clone();
    }

    /**
     * The buffers are stored as given, not copied, so later changes to them by the caller show
     * through this frame.
     */
    FrameBase(ByteBuffer bufPlane0, ByteBuffer bufPlane1, ByteBuffer bufPlane2, int stridePlane0, int stridePlane1, int stridePlane2, int pixelStride0, int pixelStride1, int pixelStride2) {
        this.image = null;
        this.metadata = new byte[0];
        this.timestamp = System.nanoTime();
        this.setRotation(0);
        this.setDuration(0L);
        this.setDelay(0L);
        this.setExposureTime(0L);
        buffers[0] = bufPlane0;
        buffers[1] = bufPlane1;
        buffers[2] = bufPlane2;
        rowStrides[0] = stridePlane0;
        rowStrides[1] = stridePlane1;
        rowStrides[2] = stridePlane2;
        pixelStrides[0] = pixelStride0;
        pixelStrides[1] = pixelStride1;
        pixelStrides[2] = pixelStride2;
    }

    /**
     * A second call finds image null and only resets the metadata again.
     */
    public void release() {
        if (this.image != null) {
            this.image.close();
            this.image = null;
        }

        this.metadata = new byte[0];
    }

    /**
     * Returns the internal array itself, so writes by the caller change this frame; the two stride
     * getters behave the same way.
     */
    public ByteBuffer[] getBuffers() {
        return this.buffers;
    }

    public long getDuration() {
        return this.duration;
    }

    public abstract int getHeight();

    public abstract String getFormat();

    public Image.Plane[] getPlanes() {
        return this.planes;
    }

    public int[] getPixelStrides() {
        return this.pixelStrides;
    }

    public long getDelay() {
        return this.delay;
    }

    public int[] getRowStrides() {
        return this.rowStrides;
    }

    public int getRotation() {
        return this.rotation;
    }

    public long getExposureTime() {
        return this.exposureTime;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public abstract int getWidth();

    public Image getImage() {
        return this.image;
    }

    /**
     * Returns a copy, so callers cannot alter the stored metadata.
     */
    public byte[] getMetadata() {
        return (byte[])this.metadata.clone();
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public void setExposureTime(long exposureTime) {
        this.exposureTime = exposureTime;
    }
}
