/*
 * Passes a power_image request's source string, taken as a network address, unchanged to
 * ResourceImageLoader.submit, which loads it and answers through the callback.
 */
package com.obraria.phone.flutter.image.loader;

import android.content.Context;

import com.taobao.power_image.loader.PowerImageLoaderProtocol;

/**
 * 从网络地址加载图片
 */
public class NetworkImageLoader implements PowerImageLoaderProtocol {
    private Context context;

    public NetworkImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void handleRequest(com.taobao.power_image.request.PowerImageRequestConfig request, PowerImageLoaderProtocol.PowerImageResponse callback) {
        ResourceImageLoader.submit(context, request.srcString(), request, callback);
    }
}
