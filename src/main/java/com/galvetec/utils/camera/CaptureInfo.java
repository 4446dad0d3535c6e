/*
 * Mutable holder for per-capture metadata: timestamps, ISO, exposure time, focus distance and
 * rolling shutter skew. Every setter returns this, so values can be chained, as in new
 * CaptureInfo().setIsoSpeed(100).setExposureTime(10000000). toString also reports whether the
 * image and capture timestamps agree.
 */
package com.galvetec.utils.camera;

/**
 * You can get capture info. TimeStamp, Iso-sensitivity, Exposure time etc.
 */
public class CaptureInfo {
    /**
     * Every field stays at its Java default of zero until its setter is called.
     */
    private long mCaptureTimeStamp;
    private long mExposureTime;
    private long mImageTimeStamp;
    private int mIsoSpeed;
    private float mLensFocusDistance;
    private long mRollingShutterSkew;

    /**
     * All fields start at zero; nothing is validated at any point.
     */
    public CaptureInfo() {

    }

    public long getCaptureTimeStamp() {
        return mCaptureTimeStamp;
    }

    public long getExposureTime() {
        return mExposureTime;
    }

    public long getImageTimeStamp() {
        return mImageTimeStamp;
    }

    public int getIsoSpeed() {
        return mIsoSpeed;
    }

    public float getLensFocusDistance() {
        return mLensFocusDistance;
    }

    public long getRollingShutterSkew() {
        return mRollingShutterSkew;
    }

    /**
     * Returns this so setter calls can be chained in one expression.
     */
    public CaptureInfo setCaptureTimeStamp(long mCaptureTimeStamp) {
        this.mCaptureTimeStamp = mCaptureTimeStamp;
        return this;
    }

    public CaptureInfo setExposureTime(long mExposureTime) {
        this.mExposureTime = mExposureTime;
        return this;
    }

    public CaptureInfo setImageTimeStamp(long mImageTimeStamp) {
        this.mImageTimeStamp = mImageTimeStamp;
        return this;
    }

    public CaptureInfo setIsoSpeed(int mIsoSpeed) {
        this.mIsoSpeed = mIsoSpeed;
        return this;
    }

    public CaptureInfo setLensFocusDistance(float mLensFocusDistance) {
        this.mLensFocusDistance = mLensFocusDistance;
        return this;
    }

    public CaptureInfo setRollingShutterSkew(long mRollingShutterSkew) {
        this.mRollingShutterSkew = mRollingShutterSkew;
        return this;
    }

    @Override
    public String toString() {
        // Reports "match" only when the two timestamps are exactly equal, so an object whose
        // timestamps were never set (both 0) also shows "match".
        return "CaptureInfo{" +
                "mImageTimeStamp=" + mImageTimeStamp +
                ", mCaptureTimeStamp=" + mCaptureTimeStamp +
                ", TimeStamp is " + ((mImageTimeStamp == mCaptureTimeStamp) ? "match" : "mismatch") +
                ", mIsoSpeed=" + mIsoSpeed +
                ", mExposureTime=" + mExposureTime +
                ", mRollingShutterSkew=" + mRollingShutterSkew +
                ", mLensFocusDistance=" + mLensFocusDistance +
                '}';
    }
}
