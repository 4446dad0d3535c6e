// Stand-in for the navigation SDK's UGC display provider interface (view images and image loading for the UGC module).
package com.baidu.navisdk.ugc

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView

interface UgcDisplayProvider {
    fun displayViews(views: ArrayList<View>, quality: Int, callback: Callback)

    fun loadImage(url: String, view: ImageView, cache: Boolean)

    interface Callback {
        fun onResult(viewName: String?, bitmap: Bitmap?)
    }
}
