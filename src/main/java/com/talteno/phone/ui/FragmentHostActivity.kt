package com.talteno.phone.ui

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.talteno.phone.base.BaseActivity
import com.talteno.phone.base.BaseFragment2
import androidx.fragment.app.FragmentContainerView
import com.talteno.phone.databinding.FragmentContainerBinding6
import com.talteno.phone.databinding.FragmentContainerBinding8

/**
 * A page that hosts one fragment: its layout is a fragment container, and on first creation the
 * page's fragment is put into it. The Hilt bases of such pages extend this.
 */
abstract class FragmentHostActivity : BaseActivity() {

    private lateinit var container: FragmentContainerView

    /** The fragment this page shows. */
    protected abstract fun createFragment(): Fragment

    override fun getTitleBar(): BaseFragment2? = null

    override fun getThemeColor(): Int = Color.TRANSPARENT

    override fun initBinding(binding: ViewDataBinding?) {
        // The glasses settings layout binds as FragmentContainerBinding8's kind, the feedback one as 6's.
        container = if (binding is FragmentContainerBinding8) binding.fragmentContainer
            else (binding as FragmentContainerBinding6).fragmentContainer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(container.id, createFragment())
                .commit()
        }
    }
}
