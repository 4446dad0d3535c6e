package com.talteno.phone.base

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import android.widget.Toast
import com.talteno.base.utils.LawkLogger

/**
 * The app's base fragment. A page's activity styles the fragment that stands as its title bar
 * through setTitleBarStyle: dark or light status-bar icons on the host window, and the bar's
 * colour as the fragment view's background (applied when the view is created, if it is not yet).
 */
abstract class BaseFragment2 : Fragment() {

    private var titleBarStyle: Pair<Boolean, Int>? = null

    open fun setTitleBarStyle(lightStatusBar: Boolean, color: Int) {
        titleBarStyle = Pair(lightStatusBar, color)
        applyTitleBarStyle()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTitleBarStyle()
    }

    private fun applyTitleBarStyle() {
        val (lightStatusBar, color) = titleBarStyle ?: return
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
        }
        view?.setBackgroundColor(color)
    }

    fun showToast(msg: String?) {
        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * The message is prefixed with "ClassName," and written at warn level, as BaseActivity does.
     */
    fun logDebug(msg: String?) {
        LawkLogger.logWarn(this.javaClass.simpleName + "," + msg)
    }
}
