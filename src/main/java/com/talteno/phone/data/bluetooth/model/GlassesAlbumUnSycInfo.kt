package com.talteno.phone.data.bluetooth.model

/**
 * What the glasses report (command 1, child 1) about photos and videos not yet synced to the
 * phone, parsed with Gson from the answer's data.
 */
class GlassesAlbumUnSycInfo {
    override fun toString(): String {
        return "GlassesAlbumUnSycInfo()"
    }
}
