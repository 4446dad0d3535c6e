package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The user settings page: the screen its Hilt base injects. */
@AndroidEntryPoint
class UserSettingsFragment : UserSettingsFragmentBase()
