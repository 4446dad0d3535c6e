package com.talteno.phone.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.talteno.phone.R
import com.talteno.phone.databinding.ConstraintTextsBinding
import dagger.hilt.android.AndroidEntryPoint

/**
 * The first log-off confirmation: tells what logging off deletes; going on opens the second
 * confirmation (the SMS code), as the log-off navigation graph joins them.
 */
@AndroidEntryPoint
class UserLogoffConfirmFragment : UserLogoffConfirmFragmentBase() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ConstraintTextsBinding.inflate(inflater, container, false)
        binding.first.setText(R.string.user_logoff_title)
        binding.second.setText(R.string.user_logoff_notice)
        binding.third.setText(R.string.user_logoff_continue)
        binding.third.setOnClickListener {
            findNavController().navigate(R.id.action_userLogoffConfirmFragment_to_userLogoffReConfirmFragment)
        }
        return binding.root
    }
}
