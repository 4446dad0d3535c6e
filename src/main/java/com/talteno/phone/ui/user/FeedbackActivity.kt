package com.talteno.phone.ui.user

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.talteno.phone.R
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.databinding.FragmentContainerBinding
import dagger.hilt.android.AndroidEntryPoint

/** The feedback page: hosts FeedbackMainFragment, the root of the feedback issue types. */
@AndroidEntryPoint
class FeedbackActivity : FeedbackActivityBase() {

    companion object {
        fun start(context: Context) {
            context.startActivity(
                Intent(context, FeedbackActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    private lateinit var binding: FragmentContainerBinding

    override fun getLayoutResId(): Int = R.layout.activity_feedback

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
                .replace(binding.fragmentContainer.id, FeedbackMainFragment())
                .commit()
        }
    }
}
