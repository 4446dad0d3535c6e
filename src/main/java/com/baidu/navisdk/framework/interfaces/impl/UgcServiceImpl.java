/*
 * Connects the UGC module's location and display provider interfaces to the SDK's own helpers.
 * Location reads go to the LocationLogic singleton, view rendering goes to DebugImageManager, and
 * image loading goes to ImageLoader. No method keeps state between calls.
 */
package com.baidu.navisdk.framework.interfaces.impl;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.baidu.navisdk.debug.DebugImageManager;
import com.baidu.navisdk.model.datastruct.LocationInfo;
import com.baidu.navisdk.ugc.UgcDisplayProvider;
import com.baidu.navisdk.ugc.UgcLocationProvider;
import com.baidu.navisdk.util.drawable.ImageLoader;
import com.baidu.navisdk.util.logic.LocationLogic;

import java.util.ArrayList;

public class UgcServiceImpl implements UgcLocationProvider, UgcDisplayProvider {
    @NonNull
    @Override
    public LocationInfo getLocation() {
        return LocationLogic.getInstance().getLocation();
    }

    @Override
    public void displayViews(@NonNull ArrayList<View> views, int quality, @NonNull final Callback callback) {
        // Wraps the caller's Callback so each view name and bitmap that DebugImageManager reports
        // passes through unchanged. How often this fires, and on which thread, is decided by
        // DebugImageManager.
        DebugImageManager.DebugImageCallback imageCallback = new DebugImageManager.DebugImageCallback() {
            @Override
            public void onImage(String viewName, Bitmap bitmap) {
                callback.onResult(viewName, bitmap);
            }
        };
        DebugImageManager.getInstance().display(views, quality, imageCallback);
    }

    @Override
    public void loadImage(@NonNull String url, @NonNull ImageView view, boolean cache) {
        // The cache flag is passed to ImageLoader as given.
        ImageLoader.load(url, view, cache);
    }

    @NonNull
    @Override
    public LocationInfo getCachedLocation() {
        return LocationLogic.getInstance().getCachedLocation();
    }
}
