package com.talteno.phone.view

import android.view.View
import android.widget.ProgressBar
import com.github.piasy.biv.indicator.ProgressIndicator
import com.github.piasy.biv.view.BigImageView

/**
 * BigImageView's loading indicator: a horizontal progress bar over the image, shown from the start
 * of a download to its end and filled as the download's percentage grows.
 */
class ImageLoadingIndicator : ProgressIndicator {

    private var bar: ProgressBar? = null

    override fun getView(parent: BigImageView): View {
        val view = ProgressBar(parent.context, null, android.R.attr.progressBarStyleHorizontal)
        view.max = 100
        bar = view
        return view
    }

    override fun onStart() {
        bar?.progress = 0
    }

    override fun onProgress(progress: Int) {
        if (progress in 0..100) bar?.progress = progress
    }

    override fun onFinish() {
        bar?.visibility = View.GONE
    }
}
