// Stand-in for power_image (com.taobao.power_image.loader): the outcome of one image load.
package com.taobao.power_image.loader;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PowerImageResult {
    public final boolean success;
    @Nullable
    public final Bitmap bitmap;
    @Nullable
    public final String errMsg;

    private PowerImageResult(boolean success, @Nullable Bitmap bitmap, @Nullable String errMsg) {
        this.success = success;
        this.bitmap = bitmap;
        this.errMsg = errMsg;
    }

    @NonNull
    public static PowerImageResult genSucRet(@NonNull Bitmap bitmap) {
        return new PowerImageResult(true, bitmap, null);
    }

    @NonNull
    public static PowerImageResult genFailRet(@Nullable String errMsg) {
        return new PowerImageResult(false, null, errMsg);
    }
}
