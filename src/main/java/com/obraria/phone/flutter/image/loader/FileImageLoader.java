/*
 * Serves a power_image request whose source string is a local file path. isFile is false both for
 * a missing path and for a directory, so either case fails at once with a "file not found" result,
 * and submit is never reached.
 */
package com.obraria.phone.flutter.image.loader;

import android.content.Context;

import com.taobao.power_image.loader.PowerImageLoaderProtocol;
import com.taobao.power_image.loader.PowerImageResult;

import java.io.File;

/**
 * 从本地文件加载图片
 */
public class FileImageLoader implements PowerImageLoaderProtocol {
    private Context context;

    public FileImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void handleRequest(com.taobao.power_image.request.PowerImageRequestConfig request, PowerImageLoaderProtocol.PowerImageResponse callback) {
        File file = new File(request.srcString());
        if (!file.isFile()) {
            callback.onResult(PowerImageResult.genFailRet("文件未找到"));
            return;
        }

        ResourceImageLoader.submit(context, file, request, callback);
    }
}
