// Stand-in for the navigation SDK's image loader: loads a URL into an ImageView with Glide, disk-cached or not.
package com.baidu.navisdk.util.drawable;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void load(String url, ImageView view, boolean cache) {
        Glide.with(view).load(url)
                .diskCacheStrategy(cache ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE)
                .into(view);
    }
}
