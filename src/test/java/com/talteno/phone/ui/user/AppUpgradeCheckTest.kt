/*
 * Drives the app-upgrade check through two view models against an ApiServer started for each test.
 * The first test calls UserViewModel's getAppUpgrade twice, before and after a release is added,
 * and reads the side effects in order: a toast, then the offer, which must equal what
 * AppUpgradeDataStore kept. The second gets the offer from the view model MyViewModelFactory
 * builds and hands it to AppUpgradeDialogController on a fragment hosted in UserMainActivity. It
 * then follows the dialog from its prompt to the download step.
 */
package com.talteno.phone.ui.user

import android.view.View
import androidx.fragment.app.Fragment
import apiserver.ApiServer
import apiserver.AppVersion
import app.api.AccountApi
import app.api.OtaService
import com.talteno.phone.AppResources.AppStrings
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.R
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.ViewModelJobs
import com.talteno.phone.ui.main.viewmodel.MyViewModelFactory
import com.talteno.phone.ui.upgrade.AppUpgradeDataStore
import com.talteno.phone.ui.upgrade.AppUpgradeDialogController
import com.talteno.phone.ui.upgrade.LaunchParamProvider
import com.talteno.phone.ui.upgrade.UpgradeSecondaryFragment
import com.talteno.phone.ui.user.viewmodle.UserViewModelFactory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app-upgrade check: the server's offer stored for the upgrade dialog and shown, or a toast when none is newer. */
@RunWith(RobolectricTestRunner::class)
class AppUpgradeCheckTest {
    /**
     * Property initializers run in declaration order, and JUnit builds one instance per test, so
     * each test gets its own app, server and Retrofit, with the server started before the Retrofit
     * is built.
     */
    private val app = ViewModelJobs.startApp()
    private val server = ApiServer.start()
    private val retrofit = ViewModelJobs.retrofit(app)

    /**
     * Runs after each test, whether it passed or failed, and closes that test's server.
     */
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
        // With no release added, the first call ends in the toast at index 0; this release makes
        // the second call produce the offer at index 1.
        server.addAppVersion(AppVersion(999_999, "99.0.0", "apk-99", popupCount = 2, popupInterval = 12))
        user.getAppUpgrade()
        ViewModelJobs.await { effects.size > 1 }

        assertEquals(UiEvent.Toast(AppStrings.noUpgradeAvailable), effects[0])
        val offer = (effects[1] as UiEvent.ShowAppUpgradeNotification).data!!
        assertEquals("apk-99", offer.fileId)
        // The release's Int interval 12 comes back on the offer as the Long 12L.
        assertEquals(12L, offer.popupInterval)
        assertEquals(offer, AppUpgradeDataStore.getUpgradeInfo())
        assertTrue(LawkApplicationBase.isCheckedUpgrade)
    }

    @Test
    fun theMyPagesOfferOpensTheDialogOnItsPromptAndUpgradeGoesToTheDownloadStep() {
        server.addAppVersion(AppVersion(999_999, "99.0.0", "apk-99", popupCount = 2, popupInterval = 12))
        val my = MyViewModelFactory(
            Provider { retrofit.create(OtaService::class.java) },
            Provider { retrofit.create(AccountApi.Service::class.java) },
        ).get()
        val effects = ViewModelJobs.effects(my)
        my.getAppUpgrade()
        ViewModelJobs.await { effects.isNotEmpty() }
        val page = Fragment()
        // commitNow attaches the bare fragment to a running activity before the controller is
        // built on it.
        Robolectric.buildActivity(UserMainActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(page, null).commitNow()

        val upgrade = AppUpgradeDialogController(page, (effects[0] as UiEvent.ShowAppUpgradeNotification).data)
        upgrade.showUpgradeDialog(AppUpgradeDialogController.STATE_PROMPT)
        ViewModelJobs.await { upgrade.dialog.isAdded && upgrade.dialog.childFragmentManager.fragments.any { it is LaunchParamProvider && it.isResumed } }
        upgrade.dialog.requireView().findViewById<View>(R.id.upgrade_button).performClick()
        ViewModelJobs.await { upgrade.dialog.childFragmentManager.fragments.any { it is UpgradeSecondaryFragment && it.isResumed } }

        assertTrue(upgrade.dialog.requireDialog().isShowing)
        assertEquals("apk-99", AppUpgradeDataStore.getUpgradeNotificationRecord()?.fileId)
        assertEquals(false, my.shouldShowUpgrade(AppUpgradeDataStore.getUpgradeInfo()))
    }
}
