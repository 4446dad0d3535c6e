package com.talteno.phone.ui.user

import androidx.navigation.fragment.findNavController
import app.login.LoginPlatform
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.utils.GsonUtils
import dagger.hilt.android.AndroidEntryPoint

/**
 * The sign-in page's start: it opens BindMobileFragment through LoginBgFragmentDirections with the
 * parameters of a sign-in by mobile number (platform umeng_code), which the number that the SMS
 * code verifies completes.
 */
@AndroidEntryPoint
class LoginBgFragment : LoginBgFragmentBase() {

    override fun onResume() {
        super.onResume()
        val params = GsonUtils.toJson4(AuthParams(platform = LoginPlatform.UMENG_CODE.value))
        findNavController().navigate(LoginBgFragmentDirections.actionToBindMobile(params))
    }
}
