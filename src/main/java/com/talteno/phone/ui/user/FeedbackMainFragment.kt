package com.talteno.phone.ui.user

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.talteno.phone.ui.user.viewmodle.FeedbackViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/** The feedback root: loads the feedback configuration through FeedbackViewModel and shows its errors. */
@AndroidEntryPoint
class FeedbackMainFragment : BaseHiltFeedbackMainFragment() {

    private val viewModel: FeedbackViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.observe(this, sideEffect = ::handleSideEffect)
        viewModel.getFeedbackConfig()
    }

    private fun handleSideEffect(event: UiEvent) {
        when (event) {
            is UiEvent.ToastStr -> Toast.makeText(requireContext(), event.msg, Toast.LENGTH_SHORT).show()
            is UiEvent.Toast -> Toast.makeText(requireContext(), event.resId, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
}
