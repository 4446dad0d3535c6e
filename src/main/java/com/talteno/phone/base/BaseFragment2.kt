package com.talteno.phone.base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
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
        applyTitle()
    }

    private fun applyTitleBarStyle() {
        val (lightStatusBar, color) = titleBarStyle ?: return
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = lightStatusBar
        }
        view?.setBackgroundColor(color)
    }

    /**
     * Shows the page's title: the host activity's title becomes the string, and, once the view
     * exists, the first toolbar in the fragment's view shows it too (or is hidden when show is false).
     */
    fun showTitle(show: Boolean, @StringRes titleRes: Int) {
        title = Pair(show, titleRes)
        applyTitle()
    }

    private var title: Pair<Boolean, Int>? = null

    private fun applyTitle() {
        val (show, titleRes) = title ?: return
        if (show) activity?.title = getString(titleRes)
        val toolbar = (view as? ViewGroup)?.let { findToolbar(it) } ?: return
        toolbar.title = getString(titleRes)
        toolbar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun findToolbar(group: ViewGroup): Toolbar? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (child is Toolbar) return child
            if (child is ViewGroup) findToolbar(child)?.let { return it }
        }
        return null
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
