// Stand-in for power_image (com.taobao.power_image.loader): the process-wide table of image loaders by image type.
package com.taobao.power_image.loader;

import androidx.annotation.NonNull;

import com.taobao.power_image.request.PowerImageRequestConfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PowerImageLoader {
    private static final PowerImageLoader INSTANCE = new PowerImageLoader();

    private final Map<String, PowerImageLoaderProtocol> loaders = new ConcurrentHashMap<>();

    private PowerImageLoader() {
    }

    @NonNull
    public static PowerImageLoader getInstance() {
        return INSTANCE;
    }

    /** Registers (or replaces) the loader of one image type. */
    public void registerImageLoader(@NonNull PowerImageLoaderProtocol loader, @NonNull String imageType) {
        loaders.put(imageType, loader);
    }

    /**
     * Hands the request to the loader registered for its image type.
     *
     * @throws IllegalStateException if no loader is registered for that type
     */
    public void handleRequest(@NonNull PowerImageRequestConfig request,
                              @NonNull PowerImageLoaderProtocol.PowerImageResponse response) {
        PowerImageLoaderProtocol loader = loaders.get(request.imageType);
        if (loader == null) {
            throw new IllegalStateException("PowerImageLoader for " + request.imageType + " has not been registered.");
        }
        loader.handleRequest(request, response);
    }
}
