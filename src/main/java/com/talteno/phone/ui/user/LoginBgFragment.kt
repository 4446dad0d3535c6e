package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The sign-in page (it opens BindMobileFragment through LoginBgFragmentDirections): the screen its Hilt base injects. */
@AndroidEntryPoint
class LoginBgFragment : LoginBgFragmentBase()
