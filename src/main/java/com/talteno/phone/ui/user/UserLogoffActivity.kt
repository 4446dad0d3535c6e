/*
 * Runs the account log-off flow as a Navigation graph inside a NavHostFragment. onCreate creates
 * the host on first creation, looks it up again in every creation, and takes its NavController. A
 * destination listener keeps the current destination id in currentNavId. The back key closes the
 * whole activity instead of stepping back through the graph.
 */
package com.talteno.phone.ui.user

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.fragment.NavHostFragment
import com.talteno.phone.R
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.FragmentHostBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class UserLogoffActivity : UserLogoffActivityBase()  {

    companion object {

        /**
         * Sentinel held by currentNavId until the first destination is reported.
         */
        private const val NO_NAV_ID = -1
        /** 启动 UserLogoffActivity
         * @param context 启动上下文
         *
         */
        fun start(context: Context) {
            val intent = Intent(context, UserLogoffActivity::class.java)
            // Only an Application context gets NEW_TASK; an activity context launches into the
            // caller's task.
            if(context is Application) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)

        }
    }

    private lateinit var binding: FragmentHostBinding

    private lateinit var navHostFragment: NavHostFragment
    private lateinit var navController: NavController
    /**
     * Updated from the destination listener, so it holds NO_NAV_ID until the graph reports its
     * start destination.
     */
    private var currentNavId = NO_NAV_ID

    override fun getLayoutResId(): Int {
        return R.layout.activity_user_logoff
    }

    override fun getTitleBar(): BaseFragment2? {
        return null
    }

    override fun getThemeColor(): Int {
        return R.string.user_logoff_title
    }

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        binding = viewDataBinding as FragmentHostBinding
    }

    /**
     * Skips the navigation back stack, so back from any step leaves the flow at once.
     */
    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The log-off steps' navigation host, on its graph, goes into the container first.
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.user_logoff_nav)
            // commitNow, unlike commit, attaches the host at once, so the findFragmentById lookup
            // just below can find it in the same call.
            supportFragmentManager.beginTransaction().replace(R.id.nav_host_fragment, host).setPrimaryNavigationFragment(host).commitNow()
        }
        // When no NavHostFragment is found, onCreate returns here: navController stays unset and
        // the status bar is not styled.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment? ?: return
        navController = navHostFragment.navController

        // Remember the destination currently shown
        navController.addOnDestinationChangedListener { _: NavController, destination: NavDestination, arguments: Bundle? ->
            currentNavId = destination.id
        }

        // Runs only when the host was found, after the listener is registered.
        applyImmersiveStatusBar(this)
    }



}
