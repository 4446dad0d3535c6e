package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The identity verification page: the screen its Hilt base injects. */
@AndroidEntryPoint
class UserVerifyFragment : HiltFragmentBase()
