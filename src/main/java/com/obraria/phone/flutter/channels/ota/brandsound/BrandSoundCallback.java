/*
 * Interface for reporting success, failure with an optional error code, and integer progress.
 */
package com.obraria.phone.flutter.channels.ota.brandsound;

import androidx.annotation.Nullable;

public interface BrandSoundCallback {
    void onSuccess();

    void onFailure(@Nullable String errorCode);

    void onProgress(int progress);
}
