package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The user-info form: the screen its Hilt base injects. */
@AndroidEntryPoint
class ImproveUserInfoFragment : BaseHiltImproveUserInfoFragment()
