// Stand-in for EasyPhotos (com.huantansheng.easyphotos): a photo picked from the album; the code only passes it along.
package com.huantansheng.easyphotos.models.album.entity;

/** One album photo, handed to the selection callbacks. */
public class Photo {
}
