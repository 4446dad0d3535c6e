/*
 * Builds a WebView in code with JavaScript on and takes its URL and title from intent extras. The
 * view is kept in a field so that back presses walk the page history and onDestroy can release it.
 * WebLauncher puts those extras into an intent. Every other start entry point, in the object or
 * the companion, forwards to its Context version.
 */
package com.talteno.base.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows a web page (help, agreements, banners) with its title.
 */
class WebActivity : FragmentActivity() {

    private var webView: WebView? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An absent or empty title extra leaves the activity's default title.
        intent.getStringExtra(EXTRA_TITLE)?.takeIf { it.isNotEmpty() }?.let { title = it }
        val view = WebView(this)
        view.settings.javaScriptEnabled = true
        // With a plain WebViewClient set, link clicks load inside this view instead of being
        // handed to another app.
        view.webViewClient = WebViewClient()
        webView = view
        setContentView(view)
        // Without a URL extra the view stays blank.
        intent.getStringExtra(EXTRA_URL)?.let { view.loadUrl(it) }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The view is destroyed and the field is cleared before the activity's own teardown runs.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    /** Opens a page in WebActivity. */
    object WebLauncher {
        @JvmStatic
        fun start(context: Context, url: String, title: String) {
            val intent = Intent(context, WebActivity::class.java)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
            // A context that is not an activity, such as the application, has no task for the new
            // activity to join, so it needs a new one.
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(fragment: Fragment, url: String, title: String) {
            // A fragment that is not attached has no context, and then nothing is started.
            fragment.context?.let { start(it, url, title) }
        }

        @JvmStatic
        fun launch(context: Context, url: String, title: String) = start(context, url, title)

        fun open(context: Context, url: String, title: String) = start(context, url, title)

        fun navToWebActivity(context: Context, url: String, title: String) = start(context, url, title)
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "title"

        @JvmField
        val launcher = WebLauncher

        @JvmStatic
        fun start(context: Context, url: String, title: String) = WebLauncher.start(context, url, title)
    }
}
