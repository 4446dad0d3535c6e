/*
 * When the base class calls onAgreed, opens FlutterPageActivity, then finishes so Back does not
 * return to the launcher.
 */
package com.talteno.phone.ui

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.obraria.phone.flutter.FlutterPageActivity
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LauncherActivity : LauncherActivityBase() {
    override fun onAgreed() {
        lifecycleScope.launch {
            startActivity(Intent(this@LauncherActivity, FlutterPageActivity::class.java))
            finish()
        }
    }
}
