/*
 * Starts the sign-in flow with the caller's page as an extra. On first creation it puts a
 * NavHostFragment built from the sign-in graph into fragment_container. The title bar is turned
 * off and the theme colour is transparent, and the status bar is made immersive after the host is
 * in place.
 */
package com.talteno.phone.ui.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import app.constant.IntentKeys
import com.talteno.phone.R
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.ConstraintFragmentBaseBinding
import dagger.hilt.android.AndroidEntryPoint

/** The sign-in pages' host (LoginBgFragment, then BindMobileFragment), opened with the page the user came from. */
@AndroidEntryPoint
class UserLoginActivity : UserLoginActivityBase() {

    companion object {
        fun start(context: Context, from: String) {
            val intent = Intent(context, UserLoginActivity::class.java).putExtra(IntentKeys.FROM_PAGE_KEY, from)
            // Only a context that is not an activity gets NEW_TASK, so when started from an
            // activity the sign-in joins that activity's task.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ConstraintFragmentBaseBinding

    override fun getLayoutResId(): Int = R.layout.activity_user_login

    override fun getTitleBar(): BaseFragment2? = null

    override fun getThemeColor(): Int = Color.TRANSPARENT

    override fun initBinding(binding: ViewDataBinding?) {
        this.binding = binding as ConstraintFragmentBaseBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The sign-in pages' navigation host, on its graph (LoginBgFragment, then BindMobileFragment).
        if (savedInstanceState == null) {
            val host = NavHostFragment.create(R.xml.user_login_nav)
            // commitNow attaches the host at once, before applyImmersiveStatusBar runs.
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, host).setPrimaryNavigationFragment(host).commitNow()
        }
        applyImmersiveStatusBar(this)
    }
}
