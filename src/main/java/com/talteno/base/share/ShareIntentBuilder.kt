/*
 * Builds an ACTION_SEND intent for one file from the values collected in the nested Builder, then
 * starts it from the Builder's activity. Each read of intent builds a fresh Intent. share reads it
 * once and wraps it in the system chooser only when neither a component nor a target package was
 * set. When no activity can take the intent, the error is logged and share returns false.
 */
package com.talteno.base.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import com.talteno.base.utils.LawkLogger

/**
 * An ACTION_SEND share of one file: to a given activity or app when one is set, otherwise through
 * the system chooser.
 */
class ShareIntentBuilder private constructor(private val builder: Builder) {

    /** The share intent (without the chooser). */
    val intent: Intent
        get() = Intent(Intent.ACTION_SEND).apply {
            type = builder.contentType
            builder.shareFileUri?.let { putExtra(Intent.EXTRA_STREAM, it) }
            // Lets the receiving app read the content URI in EXTRA_STREAM without holding a read
            // permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            builder.componentPackage?.let { pkg ->
                component = ComponentName(pkg, builder.componentClass!!)
            }
            builder.targetPackage?.let { setPackage(it) }
        }

    /** Starts the share; false when no app takes it. */
    fun share(): Boolean {
        val send = intent
        // An intent bound to a component or a package skips the chooser; the title stays null
        // unless setTitle was called.
        val start = if (send.component == null && send.`package` == null) {
            Intent.createChooser(send, builder.title)
        } else {
            send
        }
        return try {
            builder.activity.startActivity(start)
            true
        } catch (e: ActivityNotFoundException) {
            LawkLogger.logError("ShareIntentBuilder", "share: ${e.message}")
            false
        }
    }

    class Builder(val activity: Activity) {
        /**
         * The type stays MimeTypes.ANY unless setContentType is called, and every setter returns
         * this builder so calls can be chained.
         */
        internal var contentType: String = MimeTypes.ANY
        internal var shareFileUri: Uri? = null
        internal var title: String? = null
        internal var componentPackage: String? = null
        internal var componentClass: String? = null
        internal var targetPackage: String? = null

        fun setContentType(contentType: String): Builder = apply { this.contentType = contentType }

        fun setShareFileUri(uri: Uri): Builder = apply { this.shareFileUri = uri }

        fun setTitle(title: String): Builder = apply { this.title = title }

        /**
         * Both fields are always set together, which is why the intent getter can read
         * componentClass with !! once componentPackage is set.
         */
        fun setComponent(packageName: String, className: String): Builder = apply {
            componentPackage = packageName
            componentClass = className
        }

        fun setTargetPackage(packageName: String): Builder = apply { targetPackage = packageName }

        fun build(): ShareIntentBuilder = ShareIntentBuilder(this)
    }
}
