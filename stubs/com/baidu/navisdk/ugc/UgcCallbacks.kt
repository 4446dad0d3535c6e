// Stand-in for the navigation SDK's UGC callback types.
package com.baidu.navisdk.ugc

import android.graphics.Bitmap

interface UgcCallbacks {
    /** A screenshot saved to [bitmapPath] (null when none could be taken). */
    interface ScreenShotCallback {
        fun onBitmapSaved(bitmapPath: String?, bitmap: Bitmap?)
    }
}
