/*
 * Base for screens that draw edge to edge under a transparent status bar, bind their layout
 * through data binding, and report pause and resume to analytics. onCreate first makes the window
 * immersive, then inflates getLayoutResId() with DataBindingUtil and hands the binding to
 * initBinding, so the layout id must be valid before any binding work starts. Subclasses also
 * supply an optional title bar and a theme color, which are applied when a View is set as content.
 */
package com.talteno.phone.base

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.talteno.base.analytics.AnalyticsManager
import com.talteno.base.utils.LawkLogger

abstract class BaseActivity : AppCompatActivity() {

    abstract fun getLayoutResId(): Int
    abstract fun getTitleBar(): BaseFragment2?
    abstract fun getThemeColor(): Int

    protected abstract fun initBinding(binding: ViewDataBinding?)

    fun applyImmersiveStatusBar(activity: Activity, bottomBarColor: Int = Color.TRANSPARENT) {
        applyImmersiveWindow(activity.window, bottomBarColor)
    }

    /**
     * Clears the translucent status flag and enables drawing system bar backgrounds so
     * statusBarColor and navigationBarColor take effect; new flags are OR-ed into the existing
     * visibility so earlier flags survive, content extends under the status bar, and status icons
     * draw dark.
     */
    open fun applyImmersiveWindow(window: Window, bottomBarColor: Int = Color.TRANSPARENT) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            (window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)

        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = bottomBarColor
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveWindow(window)
        initBinding(DataBindingUtil.setContentView<ViewDataBinding?>(this, this.getLayoutResId()))
    }

    override fun onDestroy() {
        super.onDestroy()
        logDebug("onDestroy()")
    }

    override fun onPause() {
        super.onPause()
        logDebug("onPause()")
        AnalyticsManager.api.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        logDebug("onResume()")
        AnalyticsManager.api.onResume(this)
    }

    override fun setContentView(view: View?) {
        this.getTitleBar()?.setTitleBarStyle(true, this.getThemeColor())
        super.setContentView(view)
    }

    fun logDebug(msg: String?){
        LawkLogger.logWarn(this.javaClass.simpleName  + "," + msg)
    }
    fun logInfo(msg: String?){
        LawkLogger.logDebug(this.javaClass.simpleName  + "," + msg)
    }
    fun logWarn(msg: String?){
        LawkLogger.logError(this.javaClass.simpleName  + "," + msg)
    }
}
