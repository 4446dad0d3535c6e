/*
 * Opens a screen whose only content is KeepAliveSettingsFragment, placed in a container view.
 * start always adds FLAG_ACTIVITY_NEW_TASK, so any Context can launch it. The theme color passed
 * to the base class is transparent.
 */
package com.talteno.phone.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.talteno.phone.R
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.FragmentContainerBinding11
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class KeepAliveSettingsActivity : BaseHiltKeepAliveActivity()  {

    companion object {

        fun start(context: Context) {
            val intent = Intent(context, KeepAliveSettingsActivity::class.java)
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            context.startActivity(intent)
        }

    }

    private lateinit var binding: FragmentContainerBinding11

    override fun getLayoutResId(): Int {
        return R.layout.activity_keep_alive_settings
    }

    override fun getTitleBar(): BaseFragment2? {
        return null
    }

    override fun getThemeColor(): Int {
        // A fully transparent color value.
        return Color.TRANSPARENT
    }

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        binding = viewDataBinding as FragmentContainerBinding11
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after a configuration change the restored fragment is kept
        // rather than replaced by a fresh instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, KeepAliveSettingsFragment()).commit()
        }

        applyImmersiveStatusBar(this)
    }



}
