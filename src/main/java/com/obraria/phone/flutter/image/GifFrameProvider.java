/*
 * Adapts a Glide GifDrawable to the power_image multi-frame image: the frame count comes from the
 * drawable, start and release start or stop its animation, and each current frame is read by
 * reflection from Glide's internal state. The reflective handles are resolved once, during class
 * initialization, and shared by all instances. If any lookup fails, they stay null and
 * getCurrentFrame returns null.
 */
package com.obraria.phone.flutter.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.taobao.power_image.loader.FlutterMultiFrameImage;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class GifFrameProvider extends FlutterMultiFrameImage {

    // GifDrawable.state
    private static Field stateField;
    // state.frameLoader
    private static Field frameLoaderField;
    // frameLoader.getCurrentFrame()
    private static Method currentFrameMethod;

    // 通过反射取得 GifDrawable 当前帧
    static {
        // Each lookup uses the type of the field found just before it, so these three steps must
        // run in this order.
        try {
            stateField = GifDrawable.class.getDeclaredField("state");
            stateField.setAccessible(true);

            frameLoaderField = stateField.getType().getDeclaredField("frameLoader");
            frameLoaderField.setAccessible(true);

            currentFrameMethod = frameLoaderField.getType().getDeclaredMethod("getCurrentFrame");
            currentFrameMethod.setAccessible(true);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private final Canvas canvas = new Canvas();


    public GifFrameProvider(GifDrawable gif, boolean dither) {
        super(gif, dither);
    }

    @Override
    public int getFrameCount() {
        return ((GifDrawable)this.drawable).getFrameCount();
    }

    @Override
    public Bitmap getCurrentFrame(Drawable should) {
        // Draws into a canvas that has no backing bitmap, then reads the frame loader's current
        // bitmap. Any reflection failure is printed and yields null.
        should.draw(canvas);
        Bitmap result = null;

        try {
            Object state = stateField.get(should);
            Object frameLoader = frameLoaderField.get(state);
            result = (Bitmap) currentFrameMethod.invoke(frameLoader);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onRelease(Drawable gif) {
        ((GifDrawable)gif).stop();
    }

    @Override
    protected void onStart(Drawable gif) {
        ((GifDrawable)gif).start();
    }



}
