// Stand-in for the navigation SDK's default image loader: made with the application context; loads nothing here.
package com.baidu.navisdk.context.support.imageloader;

import android.content.Context;

public class DefaultImageLoader implements ImageLoader {
    private final Context context;

    public DefaultImageLoader(Context context) {
        this.context = context;
    }
}
