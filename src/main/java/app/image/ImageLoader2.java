/*
 * Abstraction over image display: thumbnails, full images and GIFs are loaded from a Uri straight
 * into an ImageView. loadBitmap instead returns a decoded Bitmap at the requested width and
 * height, and may throw.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageLoader2
{
    void displayThumbnail(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);
    void displayImage(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);
    void displayGif(@NonNull Context context, @NonNull Uri uri, @NonNull ImageView imageView);
    Bitmap loadBitmap(@NonNull Context context, @NonNull Uri uri, int width, int height) throws Exception;
}
