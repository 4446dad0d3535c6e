/*
 * Shows a horizontal list of navigator tab images. Each image is sized from the screen width and
 * loaded with Glide. onCreateViewHolder reads the padding and margin dimensions into adapter
 * fields, and onBindViewHolder later uses them to size each image. The size is applied once per
 * bind, after the first global layout pass. The image load starts right away, alongside that
 * sizing step.
 */
package com.talteno.phone.ui.main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.talteno.base.model.NavigatorTab
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources

class NavigatorTabAdapter(private val tabs: List<NavigatorTab>) :
    RecyclerView.Adapter<NavigatorTabAdapter.ImageViewHolder>() {

    /**
     * Replaced with dimension resources in onCreateViewHolder, which runs before any bind, so the
     * sizing step uses those values.
     */
    private var paddingPx = 70
    private var marginStart = 30

    class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(AppResources.ViewIds.tabImage)
        val requestManager: RequestManager = Glide.with(itemView.context)

        /**
         * The placeholder shows while the image loads. The error color depends on whether role
         * equals the given literal.
         */
        fun loadImage(imageUrl: String?, role: String) {
            requestManager.load(imageUrl)
                .placeholder(AppResources.ImageResources.tabPlaceholder)
                .error(if ("x3_lwk_male" == role) AppResources.AppColors.maleTabError else AppResources.AppColors.defaultTabError)
                .into(imageView)
        }
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // The listener removes itself on its first call, so each bind resizes the view once.
        holder.imageView.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                holder.imageView.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                holder.imageView.layoutParams?.also {
                    // For example, a 1080 px screen with padding 70 and margin 30 gives
                    // 1080-140-30 = 910 px wide, and (1108*910)/620 = 1626 px tall after integer
                    // division.
                    val width = holder.imageView.resources.displayMetrics.widthPixels - (paddingPx * 2) - marginStart
                    it.width = width
                    // Keeps the 620:1108 image aspect ratio
                    it.height = (1108 * it.width) / 620
                    LawkLogger.logDebug(
                        "wgl width = ${holder.imageView.resources.displayMetrics.widthPixels}, " +
                                "marginStart = $marginStart, paddingPx = $paddingPx, " +
                                "it.width = ${it.width},it.height = ${it.height}"
                    )
                }
                (holder.imageView.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                    marginStart
                // Needed so the new size and margin take effect; the cast requires the item's
                // layout params to be MarginLayoutParams.
                holder.imageView.requestLayout()
            }
        })
        // The load does not wait for the layout pass.
        holder.loadImage(tabs[position].imageUrl, tabs[position].role)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        paddingPx = parent.resources.getDimensionPixelSize(AppResources.Dimens.tabPadding)
        marginStart = parent.resources.getDimensionPixelSize(AppResources.Dimens.tabMarginStart)
        val child =
            LayoutInflater.from(parent.context).inflate(AppResources.LayoutIds.navigatorTabItem, parent, false)
        return ImageViewHolder(child)
    }

    override fun getItemCount(): Int = tabs.size
}
