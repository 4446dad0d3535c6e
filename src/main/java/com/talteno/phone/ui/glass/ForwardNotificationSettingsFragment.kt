/*
 * Lists the installed apps with their forward settings. onCreate asks the view model to load the
 * list, and each later state with a non-null dataList replaces the recycler's adapter with a new
 * AppListAdapter over that list.
 */
package com.talteno.phone.ui.glass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.forward.AppListAdapter
import com.talteno.phone.databinding.RecyclerToolbarBinding
import com.talteno.phone.ui.glass.viewmodel.ForwardNotificationState
import com.talteno.phone.ui.glass.viewmodel.ForwardNotificationViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Notification forwarding: the installed apps with their forward settings (ForwardNotificationViewModel's
 * state), one switch row each (AppListAdapter), which saves the app's choice when turned.
 */
@AndroidEntryPoint
class ForwardNotificationSettingsFragment : HiltInjectableFragment() {

    private val viewModel: ForwardNotificationViewModel by viewModels()
    private lateinit var binding: RecyclerToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In onCreate, so the load runs once per fragment, not on every view recreation.
        viewModel.getAppInfoList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerToolbarBinding.inflate(inflater, container, false)
        binding.recyclerList.layoutManager = LinearLayoutManager(requireContext())
        viewModel.observe(viewLifecycleOwner, state = ::render)
        return binding.root
    }

    private fun render(state: ForwardNotificationState) {
        // Null before the load finishes, which leaves the list empty; each new list rebuilds the
        // whole adapter.
        val list = state.dataList ?: return
        binding.recyclerList.adapter = AppListAdapter(list)
    }
}
