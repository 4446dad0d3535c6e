/*
 * Callback contract for picking a single photo, or reporting that picking was cancelled.
 */
package app.album;

import com.huantansheng.easyphotos.models.album.entity.Photo;

public abstract class PhotoSelectCallback {
    public abstract void onPhotoSelected(Photo photo);

    public abstract void onCancel();
}
