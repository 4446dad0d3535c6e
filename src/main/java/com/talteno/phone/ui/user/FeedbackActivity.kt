/*
 * Opens the feedback page from any Context. NEW_TASK is always added, which lets a context that is
 * not an activity start it. The layout and the root fragment come from the two overrides the base
 * class calls.
 */
package com.talteno.phone.ui.user

import android.content.Context
import android.content.Intent
import com.talteno.phone.R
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

    override fun getLayoutResId(): Int = R.layout.activity_feedback

    override fun createFragment() = FeedbackMainFragment()
}
