package com.talteno.phone.ui

import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.talteno.phone.base.BaseActivity
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.FragmentContainerBinding

/**
 * A page that hosts one fragment: its layout is a fragment container, and on first creation the
 * page's fragment is put into it. The Hilt bases of such pages extend this.
 */
abstract class FragmentHostActivity : BaseActivity() {

    private lateinit var binding: FragmentContainerBinding

    /** The fragment this page shows. */
    protected abstract fun createFragment(): Fragment

    override fun getTitleBar(): BaseFragment2? = null

    override fun getThemeColor(): Int = Color.TRANSPARENT

    override fun initBinding(binding: ViewDataBinding?) {
        this.binding = binding as FragmentContainerBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyImmersiveStatusBar(this)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, createFragment())
                .commit()
        }
    }
}
