package com.talteno.phone

import dagger.hilt.android.HiltAndroidApp

/**
 * The application named in the manifest: HiltApplicationBase builds the component and injects it
 * before LawkApplicationBase.onCreate does the start-up work.
 */
@HiltAndroidApp
class LawkApplication : HiltApplicationBase()
