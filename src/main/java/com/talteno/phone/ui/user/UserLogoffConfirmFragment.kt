package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The first log-off confirmation: the screen its Hilt base injects. */
@AndroidEntryPoint
class UserLogoffConfirmFragment : UserLogoffConfirmFragmentBase()
