/*
 * Wraps one camera frame, held either as an android.media.Image or as a private copy of a byte
 * array with given dimensions. It also carries per-capture metadata (ISO, exposure, rolling
 * shutter skew, aperture, focus distance, capture timestamp), which starts at zero and is filled
 * in later through the setters. Width, height and the image timestamp are fixed at construction.
 * close() releases whichever store backs the frame, while the metadata getters keep working
 * afterwards.
 */
package com.galvetec.utils.camera;

import android.media.Image;
import android.os.SystemClock;

public class CaptureImage {
    /**
     * Backing Image; null for the byte-array constructor and after close().
     */
    private Image image;
    /**
     * Empty array for Image-backed frames; the copied pixel bytes otherwise, set to null by
     * close() when no Image is held.
     */
    private byte[] data;

    private long mCaptureTimeStamp;
    private int mIsoSpeed;
    private long mExposureTime;
    private long mRollingShutterSkew;
    /**
     * Both constructors set this through setLensApertureSize, so the boxed field is non-null
     * before the getter first unboxes it.
     */
    private Float mLensApertureSize;
    private Float mLensFocusDistance;

    /**
     * Image.getTimestamp() for Image-backed frames (0 for a null Image), or the elapsed-realtime
     * clock in nanoseconds at construction for byte data.
     */
    private final long mImageTimeStamp;

    private final int mWidth;
    private final int mHeight;

    /**
     * Only the Image constructor can set this to true.
     */
    private boolean mDoMatchingTimestamp;

    CaptureImage(Image image) {
        // Timestamp matching is off unless requested.
        this(image, false);
    }

    CaptureImage(Image image, boolean doMatchingTimestamp) {
        this.image = image;
        this.data = new byte[0];

        // Metadata starts at zero; real values arrive through the setters after construction.
        setIsoSpeed(0);
        setExposureTime(0);
        setRollingShutterSkew(0);
        setCaptureTimeStamp(0);
        setLensApertureSize(0.0f);
        setLensFocusDistance(0.0f);

        // A null Image gives zero timestamp, width and height instead of throwing.
        this.mImageTimeStamp = this.image != null ? this.image.getTimestamp() : 0;

        this.mWidth = this.image != null ? this.image.getWidth() : 0;
        this.mHeight = this.image != null ? this.image.getHeight() : 0;

        this.mDoMatchingTimestamp = doMatchingTimestamp;
    }

    CaptureImage(byte[] data, int width, int height) {
        this.image = null;
        // Cloned so later writes to the caller's array do not change this frame.
        this.data = data.clone();

        setIsoSpeed(0);
        setExposureTime(0);
        setRollingShutterSkew(0);
        setCaptureTimeStamp(0);
        setLensApertureSize(0.0f);
        setLensFocusDistance(0.0f);

        // Raw bytes carry no sensor timestamp, so the construction time on the boot-relative clock
        // is used instead.
        this.mImageTimeStamp = SystemClock.elapsedRealtimeNanos();

        this.mWidth = width;
        this.mHeight = height;

        this.mDoMatchingTimestamp = false;
    }

    /**
     * On an Image-backed frame a second call finds image null and takes the else branch, nulling
     * the empty data array.
     */
    void close() {
        if (this.image != null) {
            this.image.close();
            this.image = null;
        } else {
            data = null;
        }
    }

    long getCaptureTimeStamp() {
        return mCaptureTimeStamp;
    }

    long getExposureTime() {
        return mExposureTime;
    }

    int getHeight() {
        return mHeight;
    }

    long getImageTimeStamp() {
        return mImageTimeStamp;
    }

    int getIsoSpeed() {
        return mIsoSpeed;
    }

    float getLensApertureSize() {
        return mLensApertureSize;
    }

    float getLensFocusDistance() {
        return mLensFocusDistance;
    }

    long getRollingShutterSkew() {
        return mRollingShutterSkew;
    }

    int getWidth() {
        return mWidth;
    }

    /**
     * Null for byte-backed frames and after close().
     */
    protected Image getImage() {
        return image;
    }

    boolean isDoMatchingTimestamp() {
        return mDoMatchingTimestamp;
    }

    /**
     * Returns the internal array itself: empty for Image-backed frames, null after close() on a
     * byte-backed one.
     */
    public byte[] getData() {
        return data;
    }

    void setCaptureTimeStamp(long captureTimeStamp) {
        this.mCaptureTimeStamp = captureTimeStamp;
    }

    void setExposureTime(long exposureTime) {
        this.mExposureTime = exposureTime;
    }

    void setIsoSpeed(int isoSpeed) {
        this.mIsoSpeed = isoSpeed;
    }

    void setLensApertureSize(float lensApertureSize) {
        this.mLensApertureSize = lensApertureSize;
    }

    void setLensFocusDistance(float lensFocusDistance) {
        this.mLensFocusDistance = lensFocusDistance;
    }

    void setRollingShutterSkew(long rollingShutterSkew) {
        this.mRollingShutterSkew = rollingShutterSkew;
    }

    @Override
    public String toString() {
        return "CaptureImage{" +
                "mCaptureTimeStamp=" + mCaptureTimeStamp +
                ", mIsoSpeed=" + mIsoSpeed +
                ", mExposureTime=" + mExposureTime +
                ", mRollingShutterSkew=" + mRollingShutterSkew +
                ", mLensApertureSize=" + mLensApertureSize +
                ", mLensFocusDistance=" + mLensFocusDistance +
                ", mImageTimeStamp=" + mImageTimeStamp +
                ", mWidth=" + mWidth +
                ", mHeight=" + mHeight +
                ", mDoMatchingTimestamp=" + mDoMatchingTimestamp +
                '}';
    }
}
