package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The account-safety settings page: the screen its Hilt base injects. */
@AndroidEntryPoint
class UserSettingsSafeFragment : UserSettingsSafeFragmentBase()
