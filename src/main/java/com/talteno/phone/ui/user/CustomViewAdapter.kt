/*
 * Shows a list of CustomViewData items in a RecyclerView, drawing each one as either a styled text
 * cell or an image cell. getItemViewType maps each item's viewType string to one of two type
 * codes, and onCreateViewHolder inflates the matching binding. onBindViewHolder then hands the
 * item to that holder's bind, which turns color, style and gravity strings into Android values and
 * dp sizes into layout parameters. Both holders use the adapter's single Glide RequestManager for
 * their images. A click goes from a holder to the adapter, which passes the position on to the
 * optional public listener.
 */
package com.talteno.phone.ui.user

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talteno.base.utils.DisplayUtils
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.AppResources
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.data.model.response.CustomViewData
import com.talteno.phone.databinding.ShapeImageBinding
import com.talteno.phone.databinding.ShapeImageBinding2

class CustomViewAdapter(listData: List<CustomViewData>, val fragment: BaseFragment2) :
    RecyclerView.Adapter<CustomViewAdapter.BaseViewHolder>(), IntSelectionListener {

    /**
     * Created once from the fragment so image requests follow the fragment's lifecycle; the same
     * instance is passed to every holder built in onCreateViewHolder.
     */
    private val requestManager = Glide.with(fragment)
    /**
     * Every holder gets this adapter as its listener, so clicks reach listener only through here.
     * If listener is null the click is dropped. Because the property is read at click time, it can
     * be assigned after holders exist.
     */
    override fun onSelected(position: Int) {
        listener?.onSelected(position)
    }

    // 基础ViewHolder
    abstract class BaseViewHolder(itemView: View, val listener: IntSelectionListener?) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * The click handler is set once, when the holder is created, not in bind, so recycling a
         * holder does not stack listeners.
         */
        init {
            itemView.setOnClickListener { handleClick(it) }
        }

        private fun handleClick(v: View) {
            // bindingAdapterPosition is read at click time, so it reflects moves since binding. It
            // can be RecyclerView.NO_POSITION (-1) if the item was removed before layout, and that
            // value is passed on unchanged.
            listener?.onSelected(this.bindingAdapterPosition)
        }

        abstract fun bind(data: CustomViewData)
    }

    // 文本ViewHolder
    class TextViewHolder(val binding: ShapeImageBinding2, private val requestManager: RequestManager, listener: IntSelectionListener?) :
        BaseViewHolder(binding.root, listener) {

        override fun bind(data: CustomViewData) {
            // The container's params must be RecyclerView.LayoutParams or the cast throws; they
            // carry the item margins and are reassigned to binding.root below.
            val layoutParams = binding.container.layoutParams as RecyclerView.LayoutParams
            val textLayoutParams = binding.textView.layoutParams as ConstraintLayout.LayoutParams
            binding.textView.text = data.text
            // Color.parseColor throws IllegalArgumentException on a malformed string; a null
            // textColor falls back to opaque white.
            binding.textView.setTextColor(Color.parseColor(data.textColor ?: "#ffffff"))
            // The Kotlin textSize setter calls setTextSize(float), which reads the value as sp.
            binding.textView.textSize = data.textSize
            // The first argument is extra spacing in pixels; a multiplier of 1 keeps the font's
            // normal line height.
            binding.textView.setLineSpacing(data.textLineSpacing , 1f)
            // Only these three strings are recognised; anything else, including null, gives
            // NORMAL, so a combined bold-italic style is never produced here.
            val style = when (data.textStyle) {
                "normal" -> Typeface.NORMAL
                "bold" -> Typeface.BOLD
                "italic" -> Typeface.ITALIC
                else -> Typeface.NORMAL
            }
            binding.textView.setTypeface(Typeface.defaultFromStyle(style))

            // -1F and -2F are height markers, not ratios: toInt yields -1 (MATCH_PARENT) or -2
            // (WRAP_CONTENT) for the layout height, and the view's ratio is set to 0. Any other
            // value, such as 1.5F, goes to setAspectRatio and the height is left as it was.
            if (data.aspectRatio == -1F || data.aspectRatio == -2F) {
                binding.textView.setAspectRatio(0F)
                textLayoutParams.height = data.aspectRatio.toInt()
            } else {
                binding.textView.setAspectRatio(data.aspectRatio)
            }

            // Width uses the same markers, compared as ints. Any other value, such as 120, is
            // treated as dp and converted through DisplayUtils.dpToPx with the application
            // context.
            if (data.width == ViewGroup.LayoutParams.MATCH_PARENT || data.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                textLayoutParams.width = data.width
            } else {
                textLayoutParams.width = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.width)
            }

            // Unknown or null strings fall back to CENTER; "center_end" and "center_bottom" OR a
            // centered axis with an edge flag.
            val gravity = when (data.gravity) {
                "center" -> Gravity.CENTER
                "center_vertical" -> Gravity.CENTER_VERTICAL
                "center_horizontal" -> Gravity.CENTER_HORIZONTAL
                "start" -> Gravity.START
                "end" -> Gravity.END
                "top" -> Gravity.TOP
                "bottom" -> Gravity.BOTTOM
                "center_end" -> Gravity.CENTER_VERTICAL or Gravity.END
                "center_bottom" -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                else -> Gravity.CENTER
            }
            binding.textView.setGravity(gravity)

            // All four margins are converted from dp on every bind, so a recycled holder never
            // keeps the previous item's margins.
            layoutParams.apply {
                marginStart = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.marginStart)
                marginEnd = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.marginEnd)
                topMargin = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.marginTop)
                bottomMargin = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.marginBottom)
            }

            // Assigning the params back calls setLayoutParams, which requests a new layout with
            // the changed values.
            binding.textView.layoutParams = textLayoutParams
            binding.root.layoutParams = layoutParams
            // A null backgroundColor gives "#00000000", fully transparent, so nothing is painted
            // behind the text.
            binding.root.setBackgroundColor(Color.parseColor(data.backgroundColor ?: "#00000000"))
            loadImage(data.backgroundUrl)
        }

        /**
         * Loads the image behind the text; no placeholder or error drawable is set for this
         * request.
         */
        private fun loadImage(url: String?) {
            url?.let {
                if (it.isNotEmpty()) {
                    requestManager.load(it)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                // bindingAdapterPosition is read when the failure arrives, so it
                                // may differ from the position at bind time or be -1 once the
                                // holder is unbound.
                                LawkLogger.logWarn("图片加载失败 ${bindingAdapterPosition} ：$url")
                                // Returning false lets Glide run its normal failure handling on
                                // the target instead of treating the event as consumed.
                                return false
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                // Returning false lets Glide put the loaded drawable into the
                                // image view itself.
                                return false
                            }

                        })
                        .into(binding.imageView)
                } else {
                    // For an empty URL the pending request on this view is cancelled and the
                    // drawable removed, so a recycled holder shows neither the previous item's
                    // image nor a late result from its old request. Resource id 0 sets no image.
                    requestManager.clear(binding.imageView)
                    binding.imageView.setImageResource(0)
                }
            } ?: run {
                // A null URL is handled exactly like an empty one.
                requestManager.clear(binding.imageView)
                binding.imageView.setImageResource(0)
            }
        }
    }
    // 图片ViewHolder
    class ImageViewHolder(val binding: ShapeImageBinding, private val requestManager: RequestManager, listener: IntSelectionListener?) :
        BaseViewHolder(binding.root, listener) {

        override fun bind(data: CustomViewData) {
            // Here gravity, size and margins go on the image view's own params, which must be
            // LinearLayout.LayoutParams for the cast to succeed. Gravity therefore positions the
            // image inside its parent.
            val layoutParams = binding.imageView.layoutParams as LinearLayout.LayoutParams
            layoutParams.gravity = when (data.gravity) {
                "center" -> Gravity.CENTER
                "center_vertical" -> Gravity.CENTER_VERTICAL
                "center_horizontal" -> Gravity.CENTER_HORIZONTAL
                "start" -> Gravity.START
                "end" -> Gravity.END
                "top" -> Gravity.TOP
                "bottom" -> Gravity.BOTTOM
                "center_end" -> Gravity.CENTER_VERTICAL or Gravity.END
                "center_bottom" -> Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM
                else -> Gravity.CENTER
            }

            // Same marker rule as the text holder: -1F or -2F becomes a MATCH_PARENT or
            // WRAP_CONTENT height with ratio 0, and any other value is passed on as the ratio.
            if (data.aspectRatio == -1F || data.aspectRatio == -2F) {
                binding.imageView.setAspectRatio(0F)
                layoutParams.height = data.aspectRatio.toInt()
            } else {
                binding.imageView.setAspectRatio(data.aspectRatio)
            }

            if (data.width == ViewGroup.LayoutParams.MATCH_PARENT || data.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams.width = data.width
            } else {
                layoutParams.width = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.width)
            }

            // These margins space the image inside the cell, since they sit on the image view
            // rather than on the item root.
            layoutParams.marginStart = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.marginStart)
            layoutParams.marginEnd = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.marginEnd)
            layoutParams.topMargin = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.marginTop)
            layoutParams.bottomMargin = DisplayUtils.dpToPx(LawkApplicationBase.getAppContext(), data.marginBottom)
            binding.imageView.layoutParams = layoutParams

            loadImage(data.imageUrl)
        }

        private fun loadImage(url: String?) {
            // One drawable serves as the loading placeholder, the error image and the image for a
            // null or empty URL.
            val placeholder = AppResources.ImageResources.placeholder
            url?.let {
                if (it.isNotEmpty()) {
                    requestManager.load(it)
                        .error(placeholder)
                        .placeholder(placeholder)
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                LawkLogger.logWarn("图片加载失败 ${bindingAdapterPosition} ：$url")
                                return false // 返回false让错误占位图显示
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                return false
                            }

                        })
                        .into(binding.imageView)
                } else {
                    requestManager.clear(binding.imageView)
                    // Clearing first stops an earlier request on this view from replacing the
                    // placeholder when it completes.
                    binding.imageView.setImageResource(placeholder)
                }
            } ?: run {
                requestManager.clear(binding.imageView)
                binding.imageView.setImageResource(placeholder)
            }
        }

    }

    /**
     * Receives the adapter position of a clicked item; it is null until the owner sets it.
     */
    var listener: IntSelectionListener? = null

    companion object {
        /**
         * TYPE_TEXT and TYPE_IMAGE are the only codes getItemViewType returns, and
         * onCreateViewHolder switches on them.
         */
        private const val TYPE_IMAGE = 1
        private const val TYPE_TEXT = 0
    }

    /**
     * Holds the list passed to the constructor; getItemCount and every bind read from it.
     */
    private var items: List<CustomViewData> = listData

    override fun getItemCount(): Int = items.size

    /**
     * Matching is exact and case-sensitive: "IMAGE" gives TYPE_IMAGE, while "TEXT", "image", null
     * or anything else gives TYPE_TEXT.
     */
    override fun getItemViewType(position: Int): Int {
        // 根据 viewType 字段返回 ViewType
        return when (items[position].viewType) {
            "TEXT" ->  TYPE_TEXT
            "IMAGE" ->  TYPE_IMAGE
            else ->  TYPE_TEXT
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        // The span lookup is installed only if the RecyclerView already has a GridLayoutManager at
        // attach time; other layout managers are left untouched.
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // 类型为 2 时 span size 等于总列数
                    return if (getItemViewType(position) == 2) layoutManager.spanCount else 1
                }
            }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // The holder created for this position's type decides how the item is drawn.
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_IMAGE -> {
                val binding = ShapeImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ImageViewHolder(binding, requestManager, this)
            }

            TYPE_TEXT -> {
                val binding = ShapeImageBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextViewHolder(binding, requestManager, this)
            }
            else -> {
                val binding = ShapeImageBinding2.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                TextViewHolder(binding, requestManager, this)
            }
        }
    }

}
