package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The user-name page: the screen its Hilt base injects. */
@AndroidEntryPoint
class ChangeUserNameFragment : ChangeUserNameFragmentBase()
