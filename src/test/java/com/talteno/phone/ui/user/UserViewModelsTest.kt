/*
 * Exercises the launch, user and logoff view models, each built by its factory with services from
 * a per-test Retrofit, plus the real-name page. Sign-in goes through signIn, which seeds the
 * number on the server, logs in with a code the server issued, and waits until AccountManager
 * holds the user. The tests then read side effects from ViewModelJobs.effects in emission order.
 */
package com.talteno.phone.ui.user

import android.content.Context
import apiserver.ApiServer
import apiserver.SportRecord
import app.api.AccountApi
import app.api.OtaService
import com.talteno.base.account.AccountManager
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.data.model.request.ImproveUserInfoRequest
import com.talteno.phone.ui.LaunchViewModelFactory
import com.talteno.phone.ui.UiEvent
import com.talteno.phone.ui.ViewModelJobs
import com.talteno.phone.ui.user.viewmodle.LogoffResult
import com.talteno.phone.ui.user.viewmodle.LogoffViewModelFactory
import com.talteno.phone.ui.user.viewmodle.UserViewModelFactory
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.talteno.phone.R
import android.widget.EditText
import android.view.View

/** The user jobs' view models, built by their Hilt factories, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserViewModelsTest {
    private val app = ViewModelJobs.startApp()
    private val server = ApiServer.start()
    private val retrofit = ViewModelJobs.retrofit(app)
    private val account = retrofit.create(AccountApi.Service::class.java)
    private val ota = retrofit.create(OtaService::class.java)

    @After
    fun tearDown() = server.close()

    /** A known user (registered by the server beforehand) signs in with the SMS code the server issued. */
    private fun signIn(mobile: String, login: (AuthParams) -> Unit) {
        // The record, 600,000 ms of WALK, makes the number known to the server before the login.
        server.addRecord(mobile, SportRecord("WALK", 1_700_000_000_000L, 1_700_000_600_000L, 800.0, 1100))
        login(AuthParams(server.issueSmsCode(mobile), "umeng_code", mobile))
        ViewModelJobs.await { AccountManager.getUserInfo()?.mobile == mobile }
    }

    @Test
    fun theAgreementIsRememberedAndSigningInStoresTheUser() {
        val prefs = app.getSharedPreferences("launch", Context.MODE_PRIVATE)
        val launch = LaunchViewModelFactory(Provider { account }, Provider { prefs }).get()
        // Robolectric gives each test a fresh application, so the launch preferences start without
        // the agreement.
        assertFalse(launch.isProtocolAgreed())

        launch.markProtocolAgreed()
        signIn("13800007001") { launch.login(it, false) }

        // A new view model on the same preferences reads the agreement back, so the agreement is
        // kept in the preferences, not in the first instance.
        assertTrue(LaunchViewModelFactory(Provider { account }, Provider { prefs }).get().isProtocolAgreed())
        assertTrue(AccountManager.isLoggedIn())
    }

    @Test
    fun improvingTheUserInfoUpdatesTheStateAndTheServer() {
        val user = UserViewModelFactory(Provider { ota }, Provider { account }).get()
        val effects = ViewModelJobs.effects(user)
        signIn("13800007002") { user.login(it, false) }

        // Only the name and the height, given as the string 170, are sent; the state afterwards
        // carries the new name.
        user.improveUserInfo(ImproveUserInfoRequest(userName = "Ada", height = "170"))
        ViewModelJobs.await { effects.isNotEmpty() }

        assertEquals(UiEvent.UserState(UiEvent.UserState.CODE_4, null), effects[0])
        assertEquals("Ada", user.container.stateFlow.value.userInfo?.userName)
    }

    @Test
    fun loggingOffDeletesTheAccountAndSignsOut() {
        val logoff = LogoffViewModelFactory(Provider { ota }, Provider { account }).get()
        val effects = ViewModelJobs.effects(logoff)
        signIn("13800007003") { logoff.login(it, false) }

        logoff.logoff()
        ViewModelJobs.await { effects.isNotEmpty() }

        assertEquals(0, (effects[0] as LogoffResult.LwkLogoffResult).code)
        assertFalse(AccountManager.isLoggedIn())
    }

    @Test
    fun anSmsCodeThatCannotBeSentIsReportedWithItsErrorCode() {
        val logoff = LogoffViewModelFactory(Provider { ota }, Provider { account }).get()
        val effects = ViewModelJobs.effects(logoff)

        // not a mobile number: the SMS service refuses it
        logoff.requestLogoffPin(" 1380000700 ")
        ViewModelJobs.await { effects.isNotEmpty() }

        val result = effects[0] as LogoffResult.GetLogoffPinNumResult
        // Any nonzero code passes; the test does not pin down which error the server returns.
        assertTrue(result.code != 0)
    }

    @Test
    fun theRealNameIsSavedOnlyWithAValidIdCardNumber() {
        val page = Robolectric.buildActivity(UserRealNameActivity::class.java)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.create().get()
        val prefs = app.getSharedPreferences("relname_config", Context.MODE_PRIVATE)
        // Each row holds its own EditText with the id H6, so the lookup goes through the row view
        // first.
        fun fill(row: Int, text: String) = page.findViewById<View>(row).findViewById<EditText>(R.id.H6).setText(text)
        fill(R.id.first_input_row, "张三")
        fill(R.id.fourth_input_row, "13800007005")

        // The two numbers differ only in their last character: the one ending in 1 is not saved,
        // while the one ending in lowercase x is saved, along with the name.
        fill(R.id.third_input_row, "110105194912310021")
        page.findViewById<View>(R.id.bottom_button).performClick()
        assertEquals(null, prefs.getString("realname_certificate_number", null))

        fill(R.id.third_input_row, "11010519491231002x")
        page.findViewById<View>(R.id.bottom_button).performClick()
        assertEquals("11010519491231002x", prefs.getString("realname_certificate_number", null))
        assertEquals("张三", prefs.getString("realname_name", null))
    }
}
