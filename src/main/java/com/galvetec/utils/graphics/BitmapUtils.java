/*
 * Decodes images addressed by a content Uri through a ContentResolver. loadScaledBitmap decodes
 * the full image and resizes it. getImageSize reads only the header, so it can report dimensions
 * without allocating pixels. Each method opens its own stream. IOExceptions are printed and
 * swallowed, and failure shows only as a null or false result.
 */
package com.galvetec.utils.graphics;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

class BitmapUtils {

    /**
     * Returns null on a null argument, a negative size, a stream that cannot be opened, or
     * undecodable data. The output is stretched to exactly width x height, so the aspect ratio is
     * not kept.
     */
    public static Bitmap loadScaledBitmap(final ContentResolver contentResolver, final Uri uri, final int width, final int height) {
        Bitmap bitmap = null;

        if (contentResolver != null && uri != null && width >= 0 && height >= 0) {
            try {
                final InputStream in = contentResolver.openInputStream(uri);
                if (in != null) {
                    try {
                        final Bitmap tmp = BitmapFactory.decodeStream(in);
                        if (tmp != null) {
                            bitmap = Bitmap.createScaledBitmap(tmp, width, height, true);
                            // createScaledBitmap can hand back the source itself when no resize is
                            // needed, so the source is recycled only when it is a different
                            // object.
                            if (bitmap != tmp) {
                                tmp.recycle();
                            }
                        }
                    } finally {
                        in.close();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Width goes to imageSize[0] and height to imageSize[1]. An array shorter than 2 returns false
     * with nothing written. The result is true once the stream was opened and passed to the
     * decoder.
     */
    public static boolean getImageSize(final ContentResolver contentResolver, final Uri uri, final int[] imageSize) {
        boolean result = false;

        if (contentResolver != null && uri != null && imageSize != null) {

            if (imageSize.length < 2) {
                return result;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // Bounds-only decoding fills the Options size fields and allocates no pixel memory.
            options.inJustDecodeBounds = true;

            try {
                final InputStream in = contentResolver.openInputStream(uri);
                if (in != null) {
                    BitmapFactory.decodeStream(in, null, options);
                    in.close();
                    result = true;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Written even when the stream could not be opened; the Options fields then keep the
            // values they had at creation.
            imageSize[0] = options.outWidth;
            imageSize[1] = options.outHeight;
        }

        return result;
    }
}
