package com.obraria.phone.flutter.image.loader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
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

        RequestBuilder<Bitmap> listener = Glide.with(context)
                .asBitmap()
                .load(file)
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        callback.onResult(PowerImageResult.genFailRet("Native加载失败: " + (e != null? e.getMessage() : "null")));
                        // Returning true marks the failure as handled, so Glide does not also pass
                        // it to the target. The callback is the only place the outcome is
                        // delivered.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onResult(PowerImageResult.genSucRet(resource));

                        return true;
                    }
                });

        // A non-positive size falls back to SIZE_ORIGINAL. For example, a value of 0 keeps the
        // source image's own dimension.
        int width = request.width > 0 ? request.width : Target.SIZE_ORIGINAL;
        int height = request.height > 0 ? request.height : Target.SIZE_ORIGINAL;

        // submit loads asynchronously, and the result reaches the caller only through the listener
        // above.
        listener.submit(width, height);
    }
}
