/*
 * Callback contract for a photo picker that returns several chosen photos with an original-quality
 * flag, or reports a cancel.
 */
package app.album;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public abstract class PhotoListCallback {
    public abstract void onPhotosSelected(ArrayList<Photo> photos, boolean isOriginal);

    public abstract void onCancel();
}
