// Stand-in for the navigation SDK's image loader target: gets the loaded resource (null when it could not be loaded).
package com.baidu.navisdk.imageloader.target;

public abstract class ImageLoaderCustomTarget<T> {
    public abstract void onImageLoaderResourceReady(T resource);
}
