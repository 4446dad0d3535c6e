/*
 * Shows only the first page of server records, using the filters from the host activity's extras.
 * onCreateView sends one request with pageNum 1, then render replaces the rows with each state's
 * reportList. Tapping the subtitle opens the full, scrollable list with the same filters.
 */
package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.sports.SportsRecordListState
import com.talteno.phone.data.model.request.SportsRecordListRequest
import com.talteno.phone.databinding.ImageListBinding
import com.talteno.phone.ui.sports.viewmodel.SportsRecordListViewModel
import com.xwray.groupie.GroupieAdapter
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The first page (page_size records, 5 by default) of the host's records for its sport_mode and
 * time span, with a link to the whole list.
 */
@AndroidEntryPoint
class BleSportsRecordPartListFragment : BleSportsRecordPartListFragmentHiltBase() {
    private lateinit var binding: ImageListBinding
    private val viewModel: SportsRecordListViewModel by viewModels()
    private val adapter = GroupieAdapter()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageListBinding.inflate(inflater, container, false)
        val extras = activity?.intent?.extras
        val startTime = extras?.get("start_time") as? Long
        val endTime = extras?.get("end_time") as? Long
        val sportMode = extras?.getString("sport_mode")
        // If page_size is missing or is not an Int, the page holds 5 records.
        val pageSize = extras?.get("page_size") as? Int ?: 5
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.subtitleText.setOnClickListener {
            // Only the time span and sport mode are passed on; the full list pages by its own
            // PAGE_SIZE, not by page_size.
            BleSportsRecordListActivity.start(requireContext(), startTime, endTime, sportMode)
        }
        viewModel.observe(viewLifecycleOwner, state = ::render)
        viewModel.getSportsRecordList(
            SportsRecordListRequest(
                pageNum = 1,
                pageSize = pageSize,
                sportMode = sportMode,
                startTime = startTime,
                endTime = endTime,
            )
        )
        return binding.root
    }

    private fun render(state: SportsRecordListState) {
        // A state without a list leaves the rows already shown untouched.
        val records = state.recordData?.reportList ?: return
        // The 0 marks every row as a server record, as the full list does when it is not local.
        adapter.update(records.map { BleItemSportsRecord(requireContext(), it, viewModel, 0) })
    }
}
