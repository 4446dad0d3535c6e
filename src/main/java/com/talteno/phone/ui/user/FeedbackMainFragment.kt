/*
 * Loads the feedback configuration once per fragment creation and renders it into a 12-span grid
 * list. onCreate subscribes to the view model before it requests the configuration, so the state
 * that the request reduces reaches render. Each state render replaces the adapter's whole content
 * with a single section. Side effects become toasts, from either a ready string or a string
 * resource.
 */
package com.talteno.phone.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.talteno.phone.R
import com.talteno.phone.databinding.ToolbarListBinding
import com.talteno.phone.ui.user.state.FeedbackState
import com.talteno.phone.ui.user.viewmodle.FeedbackViewModel
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The feedback root: loads the feedback configuration through FeedbackViewModel and lists its issue
 * types as FeedbackIssueListActivity lists a type's children; shows its errors.
 */
@AndroidEntryPoint
class FeedbackMainFragment : BaseHiltFeedbackMainFragment() {

    private val viewModel: FeedbackViewModel by viewModels()

    private lateinit var binding: ToolbarListBinding

    private lateinit var groupAdapter: GroupieAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        showTitle(true, R.string.feedback_title)
        super.onCreate(savedInstanceState)
        viewModel.observe(this, state = ::render, sideEffect = ::handleSideEffect)
        // Requested in onCreate rather than onCreateView, so rebuilding the view on a return from
        // the back stack does not load the configuration again.
        viewModel.getFeedbackConfig()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ToolbarListBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        groupAdapter = GroupieAdapter().apply {
            // Twelve spans; each item's width comes from the adapter's spanSizeLookup, which the
            // layout manager below is given.
            setSpanCount(12)
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, groupAdapter.spanCount).also {
                it.spanSizeLookup = groupAdapter.spanSizeLookup
            }
            adapter = groupAdapter
        }
        return binding.root
    }

    /** One section holding the configuration's issue types. */
    private fun render(state: FeedbackState) {
        // While issueTypes is null (config not loaded yet or without types), nothing is redrawn
        // and the list keeps what it showed.
        val issueTypes = state.config?.issueTypes ?: return
        val section = Section().apply {
            // index and listSize tell each item its position; for example, the last of 5 items
            // gets index 4 and listSize 5.
            issueTypes.forEachIndexed { index, item ->
                add(ItemIssue(context = requireContext(), data = item, index = index, listSize = issueTypes.size))
            }
        }
        groupAdapter.update(listOf(section))
    }

    private fun handleSideEffect(event: UiEvent) {
        when (event) {
            is UiEvent.ToastStr -> Toast.makeText(requireContext(), event.msg, Toast.LENGTH_SHORT).show()
            is UiEvent.Toast -> Toast.makeText(requireContext(), event.resId, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
}
