package com.talteno.phone.ui.blesports

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.talteno.phone.ui.sports.viewmodel.SportsTodayViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sports home's today section: asks for today's sports home data (the ZallaBex index) when it
 * is created. The answer (`ZallaBexData`) holds no field to show.
 */
@AndroidEntryPoint
class BleSportsTodayFragment : BleSportsTodayFragmentBase() {
    private val viewModel: SportsTodayViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.getZallaBexData()
    }
}
