/*
 * Shows one image full screen with BigImageView. newInstance puts the image URL and thumbnail URL
 * into the fragment arguments, and onCreateView reads them back. It then sets up the view with a
 * Glide view factory, a loading indicator and a callback that ignores every event, and it loads
 * the thumbnail before the full image. Create the fragment through newInstance, because
 * onCreateView uses arguments!! and throws when no arguments were set.
 */
package com.talteno.phone.ui.glass

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.GlideImageViewFactory
import com.talteno.phone.R
import com.talteno.phone.data.model.response.Image
import com.talteno.phone.view.ImageLoadingIndicator
import com.github.piasy.biv.loader.ImageLoader
import java.io.File

class ImageViewerFragment : Fragment() {

    companion object {
        private const val KEY_IMAGE_URL = "imageRes"
        private const val KEY_THUMBNAIL_URL = "thumbnailImageRes"

        fun newInstance(info: Image): ImageViewerFragment {
            val fragment = ImageViewerFragment()

            val args = Bundle()
            args.putString(KEY_IMAGE_URL, info.url)
            args.putString(KEY_THUMBNAIL_URL, info.thumbnailUrl)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.fragment_image_viewer, container, false)

        val fragmentArgs = arguments!!
        val imageUrl: String? = fragmentArgs.getString(KEY_IMAGE_URL)
        val thumbnailUrl: String? = fragmentArgs.getString(KEY_THUMBNAIL_URL)

        val imageView: BigImageView = rootView.findViewById(R.id.ivImage)
        // The transition name is the image URL string, and it reads "null" when the URL is
        // missing.
        imageView.transitionName = imageUrl.toString()

        imageView.setImageLoaderCallback(NoOpImageLoadCallback())
        imageView.setImageViewFactory(GlideImageViewFactory())
        imageView.setProgressIndicator(ImageLoadingIndicator())

        // Load the image using BigImageView
        val uri = Uri.parse(imageUrl)
        val thumbnailUri = Uri.parse(thumbnailUrl)
        // The thumbnail is shown while the full-size image loads in its place.
        imageView.showImage(thumbnailUri, uri)

        return rootView
    }

    /**
     * Every loader callback is an empty Unit body, so load start, progress, cache hits, success
     * and failure are all ignored.
     */
    class NoOpImageLoadCallback : ImageLoader.Callback {
        override fun onStart() = Unit

        override fun onFinish() = Unit

        override fun onSuccess(image: File?) = Unit

        override fun onFail(error: Exception?) = Unit

        override fun onCacheHit(type: Int, image: File?) = Unit

        override fun onCacheMiss(type: Int, image: File?) = Unit

        override fun onProgress(progress: Int) = Unit
    }
}
