package com.talteno.phone.ui.user

import android.widget.EditText
import apiserver.ApiServer
import com.talteno.base.account.AccountManager
import com.talteno.phone.LawkApplicationBase
import com.talteno.phone.R
import com.talteno.phone.ui.ViewModelJobs
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import org.junit.After
import org.junit.AfterClass
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** Signing in by SMS code on the sign-in page: its start opens the bind-mobile form, whose code the SMS service texts. */
@RunWith(RobolectricTestRunner::class)
class UserLoginTest {
    private val texted = ArrayList<String>()
    private val sms = object : Handler() {
        override fun publish(record: LogRecord) {
            Regex("SMS code for \\d+: (\\d+)").find(record.message)?.let { texted.add(it.groupValues[1]) }
        }

        override fun flush() {}
        override fun close() {}
    }

    init {
        Logger.getLogger("apiserver").addHandler(sms)
    }

    /** Past the agreement, where the launcher starts the SDKs, the SMS service among them. */
    @Before
    fun agree() = (RuntimeEnvironment.getApplication() as LawkApplicationBase).startAnalytics()

    @After
    fun tearDown() = Logger.getLogger("apiserver").removeHandler(sms)

    companion object {
        private lateinit var server: ApiServer

        // before the application, whose Retrofit takes the stand-in's address when it is created
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ApiServer.start()
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.close()
    }

    /** The form as a person fills it: number, agreement, the code the SMS service sends, then the typed code. */
    private fun signIn(mobile: String, code: (String) -> String): UserLoginActivity {
        val page = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.editTextFirst).setText(mobile)
        page.findViewById<android.widget.CheckBox>(R.id.checkBox).isChecked = true
        page.findViewById<android.view.View>(R.id.timerButton).performClick()
        ViewModelJobs.await { texted.isNotEmpty() }
        page.findViewById<EditText>(R.id.editTextSecond).setText(code(texted[0]))
        page.findViewById<android.view.View>(R.id.submitButton).performClick()
        return page
    }

    @Test
    fun theTextedCodeSignsTheNumberIn() {
        val page = signIn("13800138000") { it }
        ViewModelJobs.await { page.isFinishing }

        assertEquals("13800138000", AccountManager.getUserInfo()?.mobile)
        // a new number registers, and the page after registering opens
        assertEquals(UserMainActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    /** The page that opens sign-in (as the sports home's record row does) reaches the bind form. */
    @Test
    fun theCallersPageReachesTheBindForm() {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        UserLoginActivity.start(caller, "home_todaySports")
        ShadowLog.clear()

        Robolectric.buildActivity(UserLoginActivity::class.java, shadowOf(caller).nextStartedActivity).setup()

        assertTrue(ShadowLog.getLogs().any { it.msg.contains("onStart > home_todaySports") })
    }

    @Test
    fun anotherCodeIsRefusedAndNobodyIsSignedIn() {
        val page = signIn("13800138001") { if (it == "000000") "111111" else "000000" }
        ViewModelJobs.await { ShadowToast.getTextOfLatestToast() == "验证码错误" }

        assertFalse(page.isFinishing)
        assertNotEquals("13800138001", AccountManager.getUserInfo()?.mobile)
    }
}
