package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The signed-in user's profile page: the screen its Hilt base injects. */
@AndroidEntryPoint
class UserInfoFragment : UserInfoFragmentBase()
