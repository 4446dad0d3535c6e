/*
 * Looks up a request's source string as the name of a drawable resource in the app package. It
 * then loads that resource through Glide as a bitmap and answers the power_image callback with a
 * success or failure result.
 */
package com.obraria.phone.flutter.image.loader;

import android.content.Context;
import android.content.res.Resources;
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

/**
 * 从 drawable 资源加载图片
 */
public class ResourceImageLoader implements PowerImageLoaderProtocol {
    private Context context;

    public ResourceImageLoader(Context context) {
        this.context = context;
    }

    @Override
    public void handleRequest(com.taobao.power_image.request.PowerImageRequestConfig request, PowerImageLoaderProtocol.PowerImageResponse callback) {
        Resources resources = context.getResources();
        int resId = 0; // 资源id
        try {
            // getIdentifier returns 0 when no drawable has this name, and a caught lookup
            // exception also leaves resId at 0.
            resId = resources.getIdentifier(request.srcString(), "drawable", context.getPackageName());
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        // Zero is never a valid resource id, so the failure is reported and Glide is not called.
        if (resId == 0) {
            callback.onResult(PowerImageResult.genFailRet("资源未找到"));
            return;
        }

        submit(context, resId, request, callback);
    }

    /**
     * Loads the model as a bitmap of the request's size through Glide and reports the outcome to
     * the callback; the asset, file and network loaders hand on here too.
     */
    static void submit(Context context, Object model, com.taobao.power_image.request.PowerImageRequestConfig request, PowerImageLoaderProtocol.PowerImageResponse callback) {
        RequestBuilder<Bitmap> listener = Glide.with(context)
                .asBitmap()
                .load(model)
                .listener(new RequestListener<Bitmap>() {

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        // When Glide supplies no exception, the message ends with the text null.
                        callback.onResult(PowerImageResult.genFailRet("Native加载失败: " + (e != null? e.getMessage() : "null")));
                        // Returning true marks the event as handled, so Glide does not also pass
                        // it to the target, and the callback is the only consumer.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        callback.onResult(PowerImageResult.genSucRet(resource));

                        return true;
                    }
                });

        // A non-positive dimension means no size was requested, so Glide keeps the source size on
        // that axis. For width 0 and height 120, the width target stays original while the height
        // target is 120.
        int width = request.width > 0 ? request.width : Target.SIZE_ORIGINAL;
        int height = request.height > 0 ? request.height : Target.SIZE_ORIGINAL;

        // The returned future is not kept, so results arrive only through the listener above.
        listener.submit(width, height);
    }
}
