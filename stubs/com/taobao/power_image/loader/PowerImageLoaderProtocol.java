// Stand-in for power_image (com.taobao.power_image.loader): what an app's image loader implements.
package com.taobao.power_image.loader;

import androidx.annotation.NonNull;

import com.taobao.power_image.request.PowerImageRequestConfig;

public interface PowerImageLoaderProtocol {
    /** Loads the image the request names and reports once through response, on any thread. */
    void handleRequest(@NonNull PowerImageRequestConfig request, @NonNull PowerImageResponse response);

    interface PowerImageResponse {
        void onResult(@NonNull PowerImageResult result);
    }
}
