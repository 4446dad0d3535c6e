package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.o0_2;

public interface ImageLoader2
{
    void displayThumbnail(@o0_2 Context context, @o0_2 Uri uri, @o0_2 ImageView imageView);
    void displayImage(@o0_2 Context context, @o0_2 Uri uri, @o0_2 ImageView imageView);
    void displayGif(@o0_2 Context context, @o0_2 Uri uri, @o0_2 ImageView imageView);
    /**
     * Unlike the display methods, this one takes a target width and height, returns a Bitmap, and
     * may throw any Exception.
     */
    Bitmap loadBitmap(@o0_2 Context context, @o0_2 Uri uri, int width, int height) throws Exception;
}
