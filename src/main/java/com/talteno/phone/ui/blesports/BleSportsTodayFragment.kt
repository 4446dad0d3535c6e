package com.talteno.phone.ui.blesports

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.sports.SportsTodayFragmentState
import app.zallabex.ZallaBexAdapter
import com.talteno.phone.databinding.RecyclerListBinding
import com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The sports home's today section: asks for today's sports home data (the ZallaBex index) when it
 * is created and shows its rows (banner, latest record, text links) through the app.zallabex rows.
 */
@AndroidEntryPoint
class BleSportsTodayFragment : BleSportsTodayFragmentBase() {
    private val viewModel: SportsTodayViewModel by viewModels()
    private lateinit var binding: RecyclerListBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getZallaBexData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerListBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewModel.observe(viewLifecycleOwner, state = ::render)
        return binding.root
    }

    private fun render(state: SportsTodayFragmentState) {
        val rows = state.data?.homeDataList ?: return
        binding.recyclerView.adapter = ZallaBexAdapter(rows)
    }
}
