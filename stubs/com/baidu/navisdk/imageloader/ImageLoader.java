// Stand-in for the navigation SDK's image loader: a request for an image URL with its place holder; no image is fetched here, so the target gets the place holder.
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
}
