/*
 * Runs a form that binds a mobile number. The user types a phone number and an SMS code, and the
 * fragment checks them locally before asking BindMobileViewModel to send or verify the code.
 * Results come back as BindResult side effects. After a successful verification, the JSON of
 * third-party login params passed in the navigation arguments is parsed into AuthParams, given the
 * entered mobile, and sent to viewModel.login. curMobile links the click handlers to the
 * side-effect handler, and the loading dialog is shown before each request and dismissed as
 * results arrive.
 */
package com.talteno.phone.ui.user

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.viewModels
import app.analytics.EventTracker
import com.talteno.base.account.AccountManager
import com.talteno.base.utils.LawkLogger
import com.talteno.base.utils.MobileValidator
import com.talteno.base.views.LwkLoadingDialog
import com.talteno.base.web.WebActivity
import com.talteno.phone.R
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.databinding.FormLayoutBinding
import com.talteno.phone.ui.main.viewmodel.MyFragmentState
import com.talteno.phone.ui.user.viewmodle.BindMobileViewModel
import com.talteno.phone.ui.user.viewmodle.BindResult
import com.talteno.phone.utils.GsonUtils
import dagger.hilt.android.AndroidEntryPoint
import org.orbitmvi.orbit.viewmodel.observe

/**
 * Hilt injection supplies the view model's dependencies. State and side effects arrive through
 * orbit-mvi's observe, wired in onCreateView.
 */
@AndroidEntryPoint
class BindMobileFragment : BindMobileFragmentBase() {

    companion object {
        /**
         * Used as the page name for both the page-show event and the user_lwk_login event.
         */
        const val PAGE_NAME = "bind_mobile"
    }

    /**
     * Cleared in onDestroyView, so every later access goes through safe calls. Only the return at
     * the end of onCreateView uses !!.
     */
    private var binding: FormLayoutBinding? = null
    private var loadingDialog: LwkLoadingDialog? = null
    /**
     * Stays null when the fragment has no arguments bundle. A non-empty value is required for the
     * login step after the code is verified.
     */
    private var thirdLoginParamsStr: String? = null
    /**
     * The number most recently used to send or submit a code. It is read when building AuthParams.
     */
    private var curMobile: String? = null
    private val viewModel: BindMobileViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        showTitle(true, R.string.bind_mobile_title)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        logDebug("onCreateView")

        // The observer is tied to viewLifecycleOwner, so render and handleSideEffect only run
        // while the view exists.
        viewModel.observe(viewLifecycleOwner, ::render, ::handleSideEffect)
        binding = FormLayoutBinding.inflate(inflater, container, false)

        thirdLoginParamsStr = arguments?.let { BindMobileFragmentArgs.fromBundle(it).thirdLoginParams }
        // The dialog is built only if a context is attached, so every use goes through a safe
        // call. setCancelable(true) lets the user dismiss it.
        loadingDialog = context?.let {
            LwkLoadingDialog.Builder(it)
                .setCancelable(true)
                .setMessage("loading...")
                .setMessageVisible(false)
                .setAutoDismissMillis(0)
                .build()
        }

        binding?.toolbar?.setNavigationOnClickListener {
            onBackClick(it)
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()

        // The source page comes from the hosting activity's intent, not from the fragment
        // arguments. A missing or empty value logs an error and sends no page-show event.
        val fromPage = activity?.intent?.getStringExtra("from_page")
        logDebug("onStart > $fromPage")
        if (fromPage != null && fromPage.isNotEmpty()){
            trackPageShow(activity, fromPage)
        }else {
            LawkLogger.logError("Send page show event error,from page param is null")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logDebug("onViewCreated")

        binding?.textView2?.setOnClickListener {
            onUserAgreementClick(it)
        }

        binding?.textView4?.setOnClickListener {
            onPrivacyClick(it)
        }

        setupListeners()
    }

    /**
     * Shows a toast as a side effect. For null or empty input it returns false without calling
     * MobileValidator, and it shows the empty-number message instead of the invalid-number one.
     */
    private fun isPhoneValid(phoneNum: String?): Boolean {
        val valid: Boolean
        if (phoneNum != null && phoneNum.isNotEmpty()) {
            valid = MobileValidator.isValidMobile(phoneNum)
            if (!valid) {
                showToast(getString(R.string.phone_number_invalid))
            }
        } else {
            valid = false
            showToast(getString(R.string.phone_number_empty))
        }
        return valid
    }

    private fun isAgreementChecked(): Boolean {
        // A missing binding counts as unchecked.
        val checked: Boolean = binding?.checkBox?.isChecked ?: false
        if(!checked){
            showToast(getString(R.string.agreement_not_checked))
        }
        return checked
    }

    /**
     * Checks only that the code is non-empty. The watcher caps it at 6 characters, but no minimum
     * length is enforced.
     */
    private fun isVCodeValid(vCode: String?): Boolean {
        val valid: Boolean
        if(vCode != null && vCode.isNotEmpty()){
            valid = true
        } else {
            valid = false
            showToast(getString(R.string.verify_code_empty))
        }
        return valid
    }

    /**
     * Dispatches on the BindResult subtype. Any subtype not matched here still reaches the final
     * dismiss.
     */
    private fun handleSideEffect(sideEffect: BindResult) {
        logDebug("handleSideEffect")
        if(sideEffect is BindResult.BindToast){
            showToast(getString(sideEffect.resId))
        } else if (sideEffect is BindResult.GetBindPinNumResult) {
            // The countdown button starts only when code is 0. The server message is shown whether
            // the request succeeded or not.
            if(sideEffect.code == 0){
                binding?.timerButton?.start()
            }
            showToast(sideEffect.message)
        } else if (sideEffect is BindResult.CheckBindPinNumResult) {
            loadingDialog?.dismiss()
            if (sideEffect.code == 0) {
                // Logging in needs both the third-party params and curMobile. For example, with
                // params present but curMobile empty, only the empty-phone toast appears and the
                // method returns early.
                if (!thirdLoginParamsStr.isNullOrEmpty()) {
                    if (curMobile.isNullOrEmpty()) {
                        showToast("手机号不能为空")
                        return
                    }
                    thirdLoginParamsStr?.let {
                        // Whatever mobile the parsed JSON carried is replaced by curMobile.
                        val authParams = GsonUtils.fromJson(it, AuthParams::class.java)
                        curMobile?.let { mobile ->
                            authParams.mobile = mobile
                        }
                        loadingDialog?.show()
                        viewModel.login(authParams, false)
                    }
                } else {
                    showToast("三方数据错误，请稍后重试")
                }
            } else {
                showToast(sideEffect.message)
            }
        } else if (sideEffect is BindResult.LwkBindResult) {
            if (sideEffect.code == 0) {
                showToast(getString(R.string.bind_mobile_success))
                loadingDialog?.dismiss()
                // "Logged in" here means AccountManager holds a token. The register flag comes
                // from the stored user info's loginType.
                val loggedIn = AccountManager.getToken() != null
                val userInfo = AccountManager.getUserInfo()
                trackLoginEvent("0", loggedIn, "register" == userInfo?.loginType)
                activity?.finish()
            } else {
                showToast(sideEffect.message)
                loadingDialog?.dismiss()
                // A failure is tracked with the numeric code as the result string. For example,
                // code 1001 gives result "1001", with is_bound and is_register both "0".
                trackLoginEvent(sideEffect.code.toString(), false, false)
            }
        }
        // Reached after every branch except the early return on an empty curMobile.
        loadingDialog?.dismiss()
    }

    private fun setupListeners() {
        // The timer button sends the SMS code, while submitButton verifies it.
        binding?.timerButton?.setOnClickListener(::onSubmitClick)
        // Phone number input is limited to 11 characters
        binding?.editTextFirst?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // The divider doubles as a clear button and is visible only while the field has text.
            // When a 12th character is typed, setText keeps the first 11. This fires onTextChanged
            // again with length 11, so the truncation does not repeat, and the cursor moves to the
            // end.
            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                if(sequence != null && sequence.isNotEmpty()){
                    binding?.divider?.visibility = View.VISIBLE
                    if(sequence.length > 11){
                        binding?.editTextFirst?.setText(sequence.subSequence(0, 11))
                        binding?.editTextFirst?.setSelection(binding?.editTextFirst?.text?.length ?: 0)
                    }
                }else{
                    binding?.divider?.visibility = View.INVISIBLE
                }
            }
        })

        // Verification code input is limited to 6 characters
        binding?.editTextSecond?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                // Same capping approach as the phone field, at 6 characters.
                if(sequence != null && sequence.length > 6){
                    binding?.editTextSecond?.setText(sequence.subSequence(0, 6))
                    binding?.editTextSecond?.setSelection(binding?.editTextSecond?.text?.length ?: 0)
                }
            }
        })

        binding?.divider?.setOnClickListener(::onClearPhoneClick)
        binding?.submitButton?.setOnClickListener(::onBindSubmitClick)
    }

    private fun onSubmitClick(view: View) {
        // Both fields' keyboards are hidden before validation, so any toast that follows is not
        // covered by the keyboard.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.editTextFirst?.windowToken, 0)
        imm.hideSoftInputFromWindow(binding?.editTextSecond?.windowToken, 0)
        val phoneNumber = binding?.editTextFirst?.text?.toString()?.trim()
        // The agreement is checked first. Because && short-circuits, when both checks fail only
        // the agreement toast shows.
        if(isAgreementChecked() && isPhoneValid(phoneNumber)){
            loadingDialog?.show()
            phoneNumber?.let {
                // curMobile is recorded only after both checks pass.
                curMobile = it
                viewModel.sendSmsCode(it)
            }
        }
    }

    private fun onClearPhoneClick(view: View) {
        binding?.editTextFirst?.setText(null)
    }

    private fun onBindSubmitClick(view: View) {
        if (context == null) {
            return
        }
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding?.editTextFirst?.windowToken, 0)
        imm.hideSoftInputFromWindow(binding?.editTextSecond?.windowToken, 0)
        val phoneNumber = binding?.editTextFirst?.text?.toString()?.trim()
        val vCode = binding?.editTextSecond?.text?.toString()?.trim()
        // Set before validation, so curMobile holds the typed value even when the checks below
        // fail.
        curMobile = phoneNumber

        // Checks run in the order phone, agreement, then code, so at most one toast appears. The
        // !! operators hold because isPhoneValid and isVCodeValid both reject null.
        if(isPhoneValid(phoneNumber) && isAgreementChecked() && isVCodeValid(vCode)){
            viewModel.verifySmsCode(phoneNumber!!, vCode!!)
            loadingDialog?.show()
        }
    }

    private fun onBackClick(view: View) {
        activity?.finish()
    }

    private fun onUserAgreementClick(view: View) {
        WebActivity.WebLauncher.launch(requireContext(), getString(R.string.user_agreement_url), getString(R.string.user_agreement_title))
    }

    private fun onPrivacyClick(view: View) {
        WebActivity.WebLauncher.launch(requireContext(), getString(R.string.privacy_policy_url), getString(R.string.privacy_policy_title))
    }

    /************************** orbit-mvi **************************/
    private fun render(state: MyFragmentState) {
        // stateType 1 tracks a login whose bound flag is true when the user has a non-empty
        // boundedGlasses. stateType 2 logs in with the token from the state and the current phone
        // field. Other values do nothing.
        when(state.stateType) {
            1 -> {
                trackLoginEvent("0", !state.userInfo?.boundedGlasses.isNullOrEmpty(), "register" == state.userInfo?.loginType)
            }
            2 -> {
                val phoneNumber = binding?.editTextFirst?.text?.toString()?.trim()
                if(isPhoneValid(phoneNumber)) {
                    // A null token skips the login, although an invalid phone number has already
                    // shown a toast by this point.
                    state.umengToken?.let { umengToken ->
                        viewModel.loginWithUmengToken(umengToken, phoneNumber!!)
                    }
                }
            }
        }
    }

    private fun trackLoginEvent(
        result: String,
        isBound: Boolean,
        isRegister: Boolean,
    ) {
        // No event is sent while the fragment is detached.
        context?.let {
            val params = mutableMapOf<String, Any>()
            params["result"] = result
            // Boolean flags are sent as the strings "1" and "0".
            params["is_bound"] = if (isBound) "1" else "0"
            params["is_register"] = if (isRegister) "1" else "0"
            EventTracker.trackPageEvent(it, "user_lwk_login", PAGE_NAME, params)
        }
    }

    /**
     * Called with the hosting activity as the context. A null activity drops the event.
     */
    private fun trackPageShow(context: Context?, fromPage: String) {
        context?.let {
            val params = mutableMapOf<String, Any>()
            params["from"] = fromPage
            EventTracker.trackPageShow(it, PAGE_NAME, params)
        }
    }
}
