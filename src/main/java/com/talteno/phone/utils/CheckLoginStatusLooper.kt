/*
 * Polls the bound-glasses endpoint while the app is in the foreground, to catch an expired login.
 * Foreground callbacks queue a check 20 seconds out on a dedicated handler thread. run() sends the
 * request on an IO coroutine, and the reply decides whether to log out, stop or poll again.
 * cancelCheck clears queued posts and bumps a generation counter, so replies already in flight are
 * ignored.
 */
package com.talteno.phone.utils

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import app.api.AccountApi
import com.talteno.base.account.AccountManager
import com.talteno.base.utils.LawkLogger
import com.talteno.phone.data.model.response.BaseBean
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.talteno.base.bluetooth.service.LwkBlueClientHelper

class CheckLoginStatusLooper(
        val application: Application,
        val userRepo: AccountApi.Service
) : ForegroundTracker.ForegroundListener, Runnable {

    private var looperThread: HandlerThread? = null
    private var looperHandler: Handler? = null
    private val loginWatcher = ForegroundTracker()
    /**
     * Each request copies this value at launch and reschedules only if it is unchanged. For
     * example, a request launched at 3 whose app is backgrounded (now 4) skips the reschedule.
     */
    @Volatile
    private var cancelGeneration = 0

    init {
        loginWatcher.register(application, this)
    }

    private fun getBondedGlasses() {
        if (AccountManager.isLoggedIn()) {
            val generation = cancelGeneration
            GlobalScope.launch(Dispatchers.IO) {
                val result = userRepo.getBindGlasses()
                if (result is ApiResult.Success<*>) {
                    val bean = result.value as BaseBean<*>
                    // Code 0, or a result that is not Success, posts nothing further, so polling
                    // stops until scheduleCheck runs again.
                    when (bean.code) {
                        0 -> {
                        }
                        // This code marks an expired token, so the glasses connection is dropped
                        // before logout.
                        100026 -> {
                            LawkLogger.logWarn("Looper getBindGlassList >>>> fail-100026, token 已失效")
                            LwkBlueClientHelper.instance.disconnect()
                            AccountManager.logout()
                        }
                        else -> {
                            if (generation == cancelGeneration) {
                                scheduleCheck()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onForeground() {
        scheduleCheck()
    }

    override fun onBackground() {
        cancelCheck()
    }

    /**
     * The thread and handler are created on first use. Clearing queued messages before posting
     * leaves at most one pending check.
     */
    fun scheduleCheck() {
        if (looperHandler == null) {
            if (looperThread == null) {
                looperThread = HandlerThread("check-login-state-looper").apply { start() }
            }
            looperHandler = looperThread?.looper?.let { Handler(it) }
        }

        looperHandler?.removeCallbacksAndMessages(null)
        looperHandler?.postDelayed(this, POLL_DELAY_MS)
    }

    fun cancelCheck() {
        cancelGeneration++
        looperHandler?.removeCallbacksAndMessages(null)
    }

    override fun run() {
        getBondedGlasses()
    }

    companion object {
        private const val POLL_DELAY_MS = 20 * 1000L
    }
}
