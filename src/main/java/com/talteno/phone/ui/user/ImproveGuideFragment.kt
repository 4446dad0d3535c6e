package com.talteno.phone.ui.user

import dagger.hilt.android.AndroidEntryPoint

/** The guide to completing the user info: the screen its Hilt base injects. */
@AndroidEntryPoint
class ImproveGuideFragment : BaseHiltImproveGuideFragment()
