/*
 * Defines a detector that takes an image in one of three forms and returns a Play services Task
 * that completes with a DetectionResultT. The image can be a ByteBuffer with width, height,
 * rotation and timestamp, a Bitmap, or a media Image with an optional transform Matrix. Extending
 * Closeable lets callers release it with close(), and as a LifecycleObserver it can be attached to
 * an Android lifecycle.
 */
package app.vision;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.Image;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleObserver;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.nio.ByteBuffer;

import com.google.android.gms.common.annotation.KeepForSdk;

/**
 * 对图像运行检测并返回结果的检测器接口。
 *
 * @param <DetectionResultT> 检测结果的类型
 */
public interface VisionDetector<DetectionResultT> extends Closeable, LifecycleObserver {

    /** 检测器类型取值，见 {@link DetectorType} */
    @KeepForSdk
    int TYPE_1 = 1;

    /**
     * The type constants run from 1 to 11 with no gaps. The DetectorType annotation on
     * getDetectorType marks its return value as one of them.
     */
    @KeepForSdk
    int TYPE_2 = 2;

    @KeepForSdk
    int TYPE_3 = 3;

    @KeepForSdk
    int TYPE_4 = 4;

    @KeepForSdk
    int TYPE_5 = 5;

    @KeepForSdk
    int TYPE_6 = 6;

    @KeepForSdk
    int TYPE_7 = 7;

    @KeepForSdk
    int TYPE_8 = 8;

    @KeepForSdk
    int TYPE_9 = 9;

    @KeepForSdk
    int TYPE_10 = 10;

    /**
     * 11 is the highest type value defined here.
     */
    @KeepForSdk
    int TYPE_11 = 11;

    /**
     * 检测器类型注解
     */
    @Retention(RetentionPolicy.CLASS)
    @KeepForSdk
    @interface DetectorType {
    }

    /**
     * 返回此检测器的类型。
     *
     * @return 检测器的类型
     */
    @DetectorType @KeepForSdk
    int getDetectorType();

    /**
     * 对缓冲区中的图像数据运行检测。
     */
    @NonNull
    @KeepForSdk
    Task<DetectionResultT> processByteBuffer(
            @NonNull ByteBuffer data,
            int width,
            int height,
            int rotation,
            int timestamp);

    /**
     * 对位图运行检测。
     */
    @NonNull
    @KeepForSdk
    Task<DetectionResultT> processBitmap(@NonNull Bitmap bitmap, int rotation);

    /**
     * 对媒体图像运行检测。
     */
    @NonNull
    @KeepForSdk
    Task<DetectionResultT> processMediaImage(@NonNull Image mediaImage, int rotation);

    /**
     * 对媒体图像运行检测，并传入变换矩阵。
     */
    @NonNull
    @KeepForSdk
    Task<DetectionResultT> processMediaImageWithMatrix(
            @NonNull Image mediaImage, int rotation, @NonNull Matrix matrix);
}
