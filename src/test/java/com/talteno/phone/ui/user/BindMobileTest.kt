/*
 * Checks that BindMobileViewModel, built by its factory on services from a per-test Retrofit,
 * binds a third-party login to a number. The server first knows the number through a seeded sport
 * record; the login then emits one bind result and stores a user with that number.
 */
package com.talteno.phone.ui.user

import apiserver.ApiServer
import apiserver.SportRecord
import app.api.AccountApi
import app.api.OtaService
import com.talteno.base.account.AccountManager
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.ui.ViewModelJobs
import com.talteno.phone.ui.user.viewmodle.BindResult
import com.talteno.phone.ui.user.viewmodle.BindMobileViewModelFactory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Binding a mobile number after a third-party login, as BindMobileFragment drives BindMobileViewModel. */
@RunWith(RobolectricTestRunner::class)
class BindMobileTest {
    private val app = ViewModelJobs.startApp()
    private val server = ApiServer.start()
    private val retrofit = ViewModelJobs.retrofit(app)

    @After
    fun tearDown() = server.close()

    @Test
    fun theThirdPartyLoginIsBoundToTheVerifiedNumber() {
        val bind = BindMobileViewModelFactory(
            Provider { retrofit.create(OtaService::class.java) },
            Provider { retrofit.create(AccountApi.Service::class.java) },
        ).get()
        val effects = ViewModelJobs.effects(bind)

        // a known user: the platform gets bound to the number it verified
        server.addRecord("13800007020", SportRecord("WALK", 1_700_000_000_000L, 1_700_000_600_000L, 800.0, 1100))
        // The third AuthParams field is the number that the last assertion reads back from
        // AccountManager's stored user.
        bind.login(AuthParams("wx-open-7", "wechat", "13800007020"), false)
        ViewModelJobs.await { effects.isNotEmpty() }

        // The first effect carries code 0, the result this bind path is expected to emit.
        assertEquals(BindResult.LwkBindResult(0, ""), effects[0])
        assertEquals("13800007020", AccountManager.getUserInfo()?.mobile)
    }
}
