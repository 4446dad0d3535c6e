package com.talteno.phone.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import com.talteno.phone.R
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.FragmentHostWideBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The user pages' host: opened on a page (a view id such as AppResources.ViewIds.registerSuccessPage)
 * and the page it was opened from, which it keeps as extras.
 */
@AndroidEntryPoint
class UserMainActivity : UserMainActivityBase() {

    companion object {
        const val EXTRA_VIEW_ID = "viewId"
        const val EXTRA_FROM = "from"

        fun start(context: Context, viewId: Int, from: String) {
            val intent = Intent(context, UserMainActivity::class.java)
                .putExtra(EXTRA_VIEW_ID, viewId)
                .putExtra(EXTRA_FROM, from)
            // Started from the application context (as after registering), it needs a task of its own.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: FragmentHostWideBinding

    override fun getLayoutResId(): Int = R.layout.activity_user_main

    override fun getTitleBar(): BaseFragment2? = null

    override fun getThemeColor(): Int = Color.TRANSPARENT

    override fun initBinding(binding: ViewDataBinding?) {
        this.binding = binding as FragmentHostWideBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The user pages' navigation host, on its graph, started at the page the caller names.
        if (savedInstanceState == null) {
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, host).setPrimaryNavigationFragment(host).commitNow()
            val graph = host.navController.navInflater.inflate(R.xml.user_main_nav)
            graph.setStartDestination(intent.getIntExtra(EXTRA_VIEW_ID, graph.startDestinationId))
            host.navController.setGraph(graph, intent.extras)
        }
        applyImmersiveStatusBar(this)
    }
}
