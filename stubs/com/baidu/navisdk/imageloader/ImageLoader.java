// Stand-in for the navigation SDK's image loader: a request for an image URL with its place holder; no image is fetched here, so the target (or image view) gets the place holder; the disk cache strategy changes nothing.
package com.baidu.navisdk.imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.baidu.navisdk.imageloader.target.ImageLoaderCustomTarget;

public class ImageLoader {
    private final Context context;
    private String url;
    private Drawable placeHolder;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader placeHolder(Drawable placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public void into(ImageLoaderCustomTarget<Drawable> target) {
        target.onImageLoaderResourceReady(placeHolder);
    }

    public ImageLoader diskCacheStrategy(com.baidu.navisdk.imageloader.config.ImageDiskCacheStrategy strategy) {
        return this;
    }

    /** The image view gets the place holder (when there is one). */
    public void into(android.widget.ImageView view) {
        if (view != null && placeHolder != null) {
            view.setImageDrawable(placeHolder);
        }
    }
}
