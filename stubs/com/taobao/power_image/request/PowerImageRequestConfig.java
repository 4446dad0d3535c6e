// Stand-in for power_image (com.taobao.power_image.request): the options of one image request from Dart.
package com.taobao.power_image.request;

import androidx.annotation.NonNull;

/** imageType selects the registered loader ("network", "asset", "file", ...); width/height of 0 or less mean "original size". */
public class PowerImageRequestConfig {
    @NonNull
    public final String imageType;
    @NonNull
    private final String src;
    public final int width;
    public final int height;

    public PowerImageRequestConfig(@NonNull String imageType, @NonNull String src, int width, int height) {
        this.imageType = imageType;
        this.src = src;
        this.width = width;
        this.height = height;
    }

    /** The image source as text: a URL, an asset or resource name, or a file path. */
    @NonNull
    public String srcString() {
        return src;
    }
}
