/*
 * Shows the sub-issues of one feedback issue type as a grid list. The caller passes the issue type
 * through start, which puts it into the Intent as a Parcelable extra, and onCreate reads it back
 * before building the views. initViews needs binding to have been set through initBinding before
 * it runs, since binding is lateinit. Each child of the issue type becomes one ItemIssue in a
 * single Groupie Section, and the adapter and the GridLayoutManager share a 12-column span setup.
 */
package com.talteno.phone.ui.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import com.talteno.phone.R
import com.talteno.phone.base.BaseActivity
import com.talteno.phone.base.BaseFragment2
import com.talteno.phone.data.model.response.FeedbackConfig
import com.talteno.phone.databinding.ToolbarListBinding
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FeedbackIssueListActivity : FeedbackIssueListActivityBase() {

    companion object {

        /**
         * Puts the issue type under EXTRA_ISSUE, the key onCreate reads back with
         * getParcelableExtra, so the type must be Parcelable.
         */
        fun start(context: Context, issue: FeedbackConfig.IssueType) {
            val intent = Intent(context, FeedbackIssueListActivity::class.java)
            Log.d("jdoe", "issue list : ${issue}")

            intent.putExtra(EXTRA_ISSUE, issue)

            context.startActivity(intent)
        }

        const val EXTRA_ISSUE = "EXTRA_ISSUE"
    }

    private lateinit var binding: ToolbarListBinding

    /**
     * Stays null when the Intent carries no EXTRA_ISSUE, and then no section is built.
     */
    private var issueType: FeedbackConfig.IssueType? = null

    private lateinit var groupAdapter: GroupieAdapter
    /**
     * Holds at most one section here, because the issue type adds exactly one and a missing type
     * adds none.
     */
    private var sectionItems: ArrayList<Section> = arrayListOf()

    override fun getLayoutResId(): Int {
        return R.layout.activity_feedback_issue_list
    }

    override fun getTitleBar(): BaseFragment2? {
        return null
    }

    override fun getThemeColor(): Int {
        return R.string.feedback_issue_list_title
    }

    override fun initBinding(viewDataBinding: ViewDataBinding?) {
        binding = viewDataBinding as ToolbarListBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyImmersiveStatusBar(this)

        // Must run before initViews, because the section is built from this value.
        issueType = intent.getParcelableExtra<FeedbackConfig.IssueType>(EXTRA_ISSUE)

        initViews()
    }

    private fun initViews() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        groupAdapter = GroupieAdapter().apply {
            // With 12 columns, each item picks its width through the adapter's span lookup: span
            // 12 fills a row and span 6 takes half of it.
            setSpanCount(12);
        }

        binding.recyclerView.apply {
            layoutManager =
                GridLayoutManager(baseContext, groupAdapter.spanCount).also {
                    it.spanSizeLookup = groupAdapter.spanSizeLookup
                }

            adapter = groupAdapter
        }

        // One section holding all children of the selected issue type
        issueType?.also { issueType ->
            val section = Section().apply {
                // Falls back to 0 when children is null; with three children the items get indexes
                // 0, 1 and 2 and each gets listSize 3.
                val countInGroup = issueType.children?.size ?: 0
                issueType.children?.forEachIndexed { index, item ->
                    add(
                        ItemIssue(
                            context = baseContext,
                            data = item,
                            index = index,
                            listSize = countInGroup
                        )
                    )
                }
            }

            sectionItems.add(section)
        }

        // Passing an empty list, when the issue type is missing, leaves the grid with no rows.
        groupAdapter.update(sectionItems)

    }
}
