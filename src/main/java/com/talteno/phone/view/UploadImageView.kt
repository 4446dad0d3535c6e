package com.talteno.phone.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

/**
 * One picture slot of a feedback form. Status 0: empty (a tap asks to add a picture); 1: a
 * picture was picked and is uploading; 2: its upload failed (a tap uploads it again); 3: uploaded
 * (a tap removes it). The listener hears which of these the user asked for.
 */
class UploadImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onAddImageClicked(view: UploadImageView)
        fun onDeleteImageClicked(view: UploadImageView)
        fun onImageChanged(view: UploadImageView)
    }

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    private val statusText = TextView(context).apply { gravity = Gravity.CENTER }
    private var listener: Listener? = null

    var status: Int = STATUS_EMPTY
        private set

    /** The picked picture; null while the slot is empty. */
    var uri: Uri? = null
        private set

    init {
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(statusText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        super.setOnClickListener {
            val l = listener ?: return@setOnClickListener
            when (status) {
                STATUS_EMPTY -> l.onAddImageClicked(this)
                STATUS_FAILED -> l.onImageChanged(this)
                STATUS_UPLOADED -> {
                    setStatus(STATUS_EMPTY, null)
                    l.onDeleteImageClicked(this)
                }
            }
        }
        render()
    }

    fun setOnClickListener(listener: Listener?) {
        this.listener = listener
    }

    /** Sets the slot's status; a non-null uri replaces the picture, a null one keeps it (except when emptied). */
    fun setStatus(status: Int, uri: Uri?) {
        this.status = status
        if (uri != null) {
            this.uri = uri
        } else if (status == STATUS_EMPTY) {
            this.uri = null
        }
        render()
    }

    private fun render() {
        if (uri != null) imageView.setImageURI(uri) else imageView.setImageDrawable(null)
        statusText.text = when (status) {
            STATUS_EMPTY -> "+"
            STATUS_UPLOADING -> "…"
            STATUS_FAILED -> "!"
            else -> ""
        }
    }

    companion object {
        const val STATUS_EMPTY = 0
        const val STATUS_UPLOADING = 1
        const val STATUS_FAILED = 2
        const val STATUS_UPLOADED = 3
    }
}
