/*
 * Holds a mutable Video list and an int view type, defaulting to VIEW_TYPE_ALBUM_VIEW.
 */
package com.talteno.phone.data.model.response

open class BaseAlbumData(
    val myViewVideos: MutableList<Video> = mutableListOf(),
    val viewType: Int = 0
) {
    companion object {
        const val VIEW_TYPE_ALBUM_VIEW = 0
        const val VIEW_TYPE_MY_PERSPECTIVE__VIEW = 1
    }
}
