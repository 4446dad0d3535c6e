// Stand-in for power_image (com.taobao.power_image.loader): an animated image (e.g. a GIF drawable) handed to Flutter frame by frame.
package com.taobao.power_image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Subclasses say how many frames the drawable has and render its current frame; the image is
 * started while Flutter shows it and released after.
 */
public abstract class FlutterMultiFrameImage {
    @NonNull
    public final Drawable drawable;
    protected final boolean needRecycle;

    public FlutterMultiFrameImage(@NonNull Drawable drawable, boolean needRecycle) {
        this.drawable = drawable;
        this.needRecycle = needRecycle;
    }

    public abstract int getFrameCount();

    /** The frame the drawable shows now, or null if it cannot be read. */
    @Nullable
    public abstract Bitmap getCurrentFrame(@NonNull Drawable drawable);

    /** Starts the animation (calls onStart). */
    public void start() {
        onStart(drawable);
    }

    /** Stops the animation for good (calls onRelease). */
    public void release() {
        onRelease(drawable);
    }

    protected void onStart(@NonNull Drawable drawable) {
    }

    protected void onRelease(@NonNull Drawable drawable) {
    }
}
