/*
 * Builds the "my" page view model through its factory, with OTA and account services from the
 * app's Retrofit, against a local API server. The fields run in order for each test: app start-up,
 * server, Retrofit, view model, then an effect collector that records every effect posted after
 * construction. One test signs in and out; the other checks when an upgrade prompt may show.
 */
package com.talteno.phone.ui.main.viewmodel

import apiserver.ApiServer
import apiserver.AppVersion
import apiserver.SportRecord
import app.api.AccountApi
import app.api.OtaService
import com.talteno.phone.data.model.AppUpgradeNotificationRecord
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.ViewModelJobs
import com.talteno.phone.ui.upgrade.AppUpgradeDataStore
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The "my" page's view model, built by its Hilt factory, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class MyViewModelTest {
    private val app = ViewModelJobs.startApp()
    private val server = ApiServer.start()
    private val retrofit = ViewModelJobs.retrofit(app)
    /**
     * Each Provider creates its service only when the factory calls it; get() returns the view
     * model.
     */
    private val my = MyViewModelFactory(
        Provider { retrofit.create(OtaService::class.java) },
        Provider { retrofit.create(AccountApi.Service::class.java) },
    ).get()
    private val effects = ViewModelJobs.effects(my)

    @After
    fun tearDown() = server.close()

    @Test
    fun signingInAndOutSetsTheUserAndPostsTheirStates() {
        server.addRecord("13800008001", SportRecord("WALK", 1_700_000_000_000L, 1_700_000_600_000L, 800.0, 1100))
        my.login(AuthParams(server.issueSmsCode("13800008001"), "umeng_code", "13800008001"), false)
        // Status 1 follows a successful sign-in, and the user info is read only after it.
        ViewModelJobs.await { my.container.stateFlow.value.status == 1 }
        assertEquals("13800008001", my.container.stateFlow.value.userInfo?.mobile)

        my.logout()
        ViewModelJobs.await { effects.size > 1 }

        // Sign-in posts UserState(0, null) and logout posts UserState(7, ...) with its message, in
        // that order.
        assertEquals(listOf(UiEvent.UserState(0, null), UiEvent.UserState(7, "退出登录成功")), effects.toList())
        assertEquals(null, my.container.stateFlow.value.userInfo)
    }

    @Test
    fun aNewReleaseIsPromptedThenOnlyAfterItsIntervalAndWithinItsPopupCount() {
        // The server offers a newer version with a popup count of 2 and a 12-hour interval.
        server.addAppVersion(AppVersion(999_999, "99.0.0", "apk-99", popupCount = 2, popupInterval = 12))
        my.getAppUpgrade()
        ViewModelJobs.await { effects.isNotEmpty() }
        val offer = (effects[0] as UiEvent.ShowAppUpgradeNotification).data!!

        // the dialog records the prompt it shows: the next one is due in 12 hours
        AppUpgradeDataStore.recordPopup(offer, false)
        assertFalse(my.shouldShowUpgrade(offer))
        // With one prompt recorded and 0 as the record's second value, the offer is due again; two
        // recorded prompts reach the popup count of 2, so it is refused.
        AppUpgradeDataStore.saveUpgradeNotificationRecord(AppUpgradeNotificationRecord(1, 0, "apk-99"))
        assertTrue(my.shouldShowUpgrade(offer))
        AppUpgradeDataStore.saveUpgradeNotificationRecord(AppUpgradeNotificationRecord(2, 0, "apk-99"))
        assertFalse(my.shouldShowUpgrade(offer))
    }
}
