// Stand-in for the navigation SDK's debug screen capture: each given view drawn into a bitmap and handed to the callback with the view's name (its id's entry name, else its class name).
package com.baidu.navisdk.debug;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.util.List;

public final class DebugImageManager {
    public interface DebugImageCallback {
        void onImage(String viewName, Bitmap bitmap);
    }

    private static final DebugImageManager INSTANCE = new DebugImageManager();

    private DebugImageManager() {
    }

    public static DebugImageManager getInstance() {
        return INSTANCE;
    }

    /** The quality is the JPEG quality the SDK saves with; the bitmaps here are not compressed. */
    public void display(List<View> views, int quality, DebugImageCallback callback) {
        if (views == null || callback == null) {
            return;
        }
        for (View view : views) {
            if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
                continue;
            }
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            callback.onImage(nameOf(view), bitmap);
        }
    }

    private static String nameOf(View view) {
        if (view.getId() != View.NO_ID) {
            try {
                return view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException e) {
                // an id made in code has no name
            }
        }
        return view.getClass().getSimpleName();
    }
}
