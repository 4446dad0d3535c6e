/*
 * Runs the SMS step of logging off as three calls, each of which waits on the previous side
 * effect. requestLogoffPin sends a code, verifySmsCode checks the code the user typed, and only a
 * check result with code 0 triggers logoff. The number is read from AccountManager on every
 * access. A result code of 0 counts as success.
 */
package com.talteno.phone.ui.user

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.talteno.base.account.AccountManager
import com.talteno.phone.R
import com.talteno.phone.databinding.VerificationCodeBinding
import com.talteno.phone.ui.user.viewmodle.LogoffResult
import com.talteno.phone.ui.user.viewmodle.LogoffViewModel
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * The second log-off confirmation: an SMS code sent to the account's number is checked, then the
 * account is logged off through LogoffViewModel; success closes the log-off page.
 */
@AndroidEntryPoint
class UserLogoffReConfirmFragment : UserLogoffReConfirmFragmentBase() {

    private val viewModel: LogoffViewModel by viewModels()
    /**
     * Held only between onCreateView and onDestroyView.
     */
    private var binding: VerificationCodeBinding? = null
    /**
     * With no signed-in user or no mobile number, an empty string is shown and sent.
     */
    private val mobile: String get() = AccountManager.getUserInfo()?.mobile ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = VerificationCodeBinding.inflate(inflater, container, false)
        this.binding = binding
        // Observed with viewLifecycleOwner, so side effects are collected only while this view
        // exists.
        viewModel.observe(viewLifecycleOwner, sideEffect = ::handleSideEffect)
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        binding.tvEmailForVerification.text = mobile
        binding.timerButton.setOnClickListener { viewModel.requestLogoffPin(mobile) }
        binding.btnVerification.setText(R.string.user_logoff_title)
        binding.btnVerification.setOnClickListener {
            val code = binding.verificationCodeView.code
            // An empty code is stopped here with a toast and never reaches the view model.
            if (code.isEmpty()) showToast(getString(R.string.verify_code_empty))
            else viewModel.verifySmsCode(mobile, code)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun handleSideEffect(result: LogoffResult) {
        when (result) {
            is LogoffResult.GetLogoffPinNumResult -> {
                // The resend timer starts only when the code was sent; the message shows either
                // way.
                if (result.code == 0) binding?.timerButton?.start()
                showToast(result.message)
            }
            is LogoffResult.CheckLogoffPinNumResult -> {
                if (result.code == 0) viewModel.logoff() else showToast(result.message)
            }
            is LogoffResult.LwkLogoffResult -> {
                showToast(result.message)
                if (result.code == 0) activity?.finish()
            }
            is LogoffResult.LogoffToast -> showToast(getString(result.resId))
        }
    }
}
