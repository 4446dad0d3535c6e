package com.obraria.phone.flutter.image.loader;

import android.content.Context;
import android.net.Uri;

import com.taobao.power_image.loader.PowerImageLoaderProtocol;

import io.flutter.FlutterInjector;

/**
 * 从 Flutter 资源（assets）加载图片
 */
public class AssetImageLoader implements PowerImageLoaderProtocol {
    private Context context;

    public AssetImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void handleRequest(com.taobao.power_image.request.PowerImageRequestConfig request, PowerImageLoaderProtocol.PowerImageResponse callback) {
        // Flutter assets sit under the app bundle folder inside the APK's assets.
        String key = FlutterInjector.instance().flutterLoader().getLookupKeyForAsset(request.srcString());
        Uri uri = Uri.parse("file:///android_asset/" + key);

        ResourceImageLoader.submit(context, uri, request, callback);
    }
}
