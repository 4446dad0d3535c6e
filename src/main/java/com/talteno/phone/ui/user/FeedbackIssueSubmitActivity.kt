/*
 * Opens a screen that hosts FeedBackIssueSubmitFragment in a single container view. start puts the
 * issue type under EXTRA_ISSUE and adds FLAG_ACTIVITY_NEW_TASK, which lets callers without an
 * activity context launch it. onCreate adds the fragment after super.onCreate and only on first
 * creation, then applies the immersive status bar.
 */
package com.talteno.phone.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.talteno.phone.R
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.data.model.response.FeedbackConfig
import com.talteno.phone.databinding.ContainerBinding2
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackIssueSubmitActivity : BaseHiltFeedbackActivity()  {

    companion object {

        fun start(context: Context, issue: FeedbackConfig.IssueType) {
            val intent = Intent(context, FeedbackIssueSubmitActivity::class.java)
            // Starting an activity from a non-activity context, such as an Application, requires
            // NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(EXTRA_ISSUE, issue)

            context.startActivity(intent)
        }

        const val EXTRA_ISSUE = "EXTRA_ISSUE"

    }

    private lateinit var binding: ContainerBinding2

    override fun getLayoutResId(): Int {
        return R.layout.activity_issue_submit
    }

    override fun getTitleBar(): BaseFragment2? {
        return null
    }

    override fun getThemeColor(): Int {
        return R.string.issue_submit_title
    }

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        binding = viewDataBinding as ContainerBinding2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment it already holds, so
        // replacing it again would discard that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, FeedBackIssueSubmitFragment()).commit()
        }

        applyImmersiveStatusBar(this)
    }


}
