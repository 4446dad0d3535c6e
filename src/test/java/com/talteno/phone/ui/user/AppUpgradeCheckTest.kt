package com.talteno.phone.ui.user

import apiserver.ApiServer
import apiserver.AppVersion
import app.api.AccountApi
import app.api.OtaService
import com.talteno.phone.AppResources.AppStrings
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.ViewModelJobs
import com.talteno.phone.ui.upgrade.AppUpgradeDataStore
import com.talteno.phone.ui.user.viewmodle.UserViewModelFactory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app-upgrade check: the server's offer stored for the upgrade dialog and shown, or a toast when none is newer. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeCheckTest {
    private val app = ViewModelJobs.startApp()
    private val server = ApiServer.start()
    private val retrofit = ViewModelJobs.retrofit(app)

    @After
    fun tearDown() = server.close()

    @Test
    fun theNewerReleaseIsStoredForTheDialogAndShown() {
        val user = UserViewModelFactory(
            Provider { retrofit.create(OtaService::class.java) },
            Provider { retrofit.create(AccountApi.Service::class.java) },
        ).get()
        val effects = ViewModelJobs.effects(user)

        user.getAppUpgrade()
        ViewModelJobs.await { effects.isNotEmpty() }
        server.addAppVersion(AppVersion(999_999, "99.0.0", "apk-99", popupCount = 2, popupInterval = 12))
        user.getAppUpgrade()
        ViewModelJobs.await { effects.size > 1 }

        assertEquals(UiEvent.Toast(AppStrings.noUpgradeAvailable), effects[0])
        val offer = (effects[1] as UiEvent.ShowAppUpgradeNotification).data!!
        assertEquals("apk-99", offer.fileId)
        assertEquals(12L, offer.popupInterval)
        assertEquals(offer, AppUpgradeDataStore.getUpgradeInfo())
        assertTrue(LawkApplicationBase.isCheckedUpgrade)
    }
}
