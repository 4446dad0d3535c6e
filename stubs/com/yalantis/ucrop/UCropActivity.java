// Stand-in for uCrop (com.yalantis.ucrop): the crop screen; crops the source to the asked aspect ratio (centred), scales it to the largest result size and writes it to the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes no input from the user: the crop is the largest centred region of the asked aspect ratio
 * (the whole image when none is asked), turned upright from its EXIF orientation and scaled down
 * to the largest result size. Finishes with RESULT_OK and the output Uri, or with
 * {@link UCrop#RESULT_ERROR} and the error.
 */
public class UCropActivity extends Activity {
    public static final int NONE = 0;
    public static final int SCALE = 1;
    public static final int ROTATE = 2;
    public static final int ALL = 3;

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Of the crop options, only the title, aspect ratio, largest size, format and quality are
        // read. Gesture, grid, frame, circle, bottom-control and colour settings are ignored here,
        // while the library's crop screen applies them.
        Intent request = getIntent();
        String title = request.getStringExtra(UCrop.Options.EXTRA_UCROP_TITLE_TEXT_TOOLBAR);
        if (title != null) {
            setTitle(title);
        }
        Uri input = request.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri output = request.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        float ratioX = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f);
        float ratioY = request.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f);
        int maxWidth = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0);
        int maxHeight = request.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0);
        String formatName = request.getStringExtra(UCrop.Options.EXTRA_COMPRESSION_FORMAT_NAME);
        Bitmap.CompressFormat format = formatName != null ? Bitmap.CompressFormat.valueOf(formatName) : Bitmap.CompressFormat.JPEG;
        int quality = request.getIntExtra(UCrop.Options.EXTRA_COMPRESSION_QUALITY, 90);

        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Intent result = new Intent();
            int resultCode;
            try {
                if (input == null || output == null) {
                    throw new IllegalArgumentException("Both input and output Uri must be specified");
                }
                int[] size = crop(input, output, ratioX, ratioY, maxWidth, maxHeight, format, quality);
                // The result carries only the output Uri and the written width and height. uCrop
                // also puts the crop aspect ratio and the crop offsets, so code reading those
                // extras after this stub gets their defaults.
                result.putExtra(UCrop.EXTRA_OUTPUT_URI, output);
                result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, size[0]);
                result.putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, size[1]);
                resultCode = RESULT_OK;
            } catch (Exception | OutOfMemoryError e) {
                result.putExtra(UCrop.EXTRA_ERROR, e);
                resultCode = UCrop.RESULT_ERROR;
            }
            final int code = resultCode;
            main.post(() -> {
                setResult(code, result);
                finish();
            });
        }, "UCropActivity").start();
    }

    private int[] crop(Uri input, Uri output, float ratioX, float ratioY, int maxWidth, int maxHeight,
                       Bitmap.CompressFormat format, int quality) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openInput(input)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + input);
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (bounds.outWidth / (decode.inSampleSize * 2) >= maxWidth
                    && bounds.outHeight / (decode.inSampleSize * 2) >= maxHeight) {
                decode.inSampleSize *= 2;
            }
        }
        Bitmap source;
        try (InputStream in = openInput(input)) {
            source = BitmapFactory.decodeStream(in, null, decode);
        }
        if (source == null) {
            throw new IOException("Cannot decode " + input);
        }
        int degrees;
        try (InputStream in = openInput(input)) {
            degrees = new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            degrees = 0;
        }
        if (degrees != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degrees);
            source = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotate, true);
        }

        int width = source.getWidth();
        int height = source.getHeight();
        int cropWidth = width;
        int cropHeight = height;
        if (ratioX > 0 && ratioY > 0) {
            float ratio = ratioX / ratioY;
            if (width > height * ratio) {
                cropWidth = Math.round(height * ratio);
            } else {
                cropHeight = Math.round(width / ratio);
            }
        }
        float scale = 1f;
        if (maxWidth > 0 && maxHeight > 0) {
            scale = Math.min(1f, Math.min(maxWidth / (float) cropWidth, maxHeight / (float) cropHeight));
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2,
                cropWidth, cropHeight, matrix, true);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            if (out == null || !cropped.compress(format, quality, out)) {
                throw new IOException("Cannot write " + output);
            }
        }
        return new int[]{cropped.getWidth(), cropped.getHeight()};
    }

    private InputStream openInput(Uri uri) throws IOException {
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        return in;
    }
}
