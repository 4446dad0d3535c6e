/*
 * Covers feedback from the view model up to the pages. One test signs in a seeded number, uploads
 * a picture through FeedbackSubmitViewModel, submits feedback with a log folder to be zipped, and
 * reads the two side effects in order. Two more drive the pages: FeedbackIssueListActivity given
 * an issue tree in its intent, and FeedbackActivity listing the issue types the server was loaded
 * with. In both, clicking a leaf row starts FeedbackIssueSubmitActivity with that type, and the
 * last test submits from it until the page finishes with the success toast.
 */
package com.talteno.phone.ui.user

import apiserver.ApiServer
import apiserver.SportRecord
import app.api.AccountApi
import app.api.OtaService
import com.talteno.base.account.AccountManager
import com.talteno.phone.AppResources.AppStrings
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.ui.ViewModelJobs
import com.talteno.phone.ui.user.viewmodle.FeedbackSubmitViewModelFactory
import com.talteno.phone.ui.user.viewmodle.UserViewModelFactory
import java.io.File
import javax.inject.Provider
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.talteno.phone.R
import com.talteno.phone.data.model.response.FeedbackConfig
import org.robolectric.shadows.ShadowToast

/** Feedback submitted with its pictures and the zipped logs, uploaded to the API stand-in; the feedback pages that lead there. */
@RunWith(RobolectricTestRunner::class)
class FeedbackViewModelsTest {
    /**
     * These are built once per test instance, after the class-level server below is already
     * running, and all the services come from one Retrofit.
     */
    private val app = ViewModelJobs.startApp()
    private val retrofit = ViewModelJobs.retrofit(app)
    private val account = retrofit.create(AccountApi.Service::class.java)

    companion object {
        /** Started before the application, whose component builds its services on the stand-in's address. */
        private lateinit var server: ApiServer

        // JUnit runs this once, before any test instance exists, so the server is up before the
        // field initializers call startApp.
        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = ApiServer.start()
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.close()
    }

    @Test
    fun feedbackGoesOutWithItsUploadedPictureAndZippedLogs() {
        val mobile = "13800007101"
        // The seeded record, 600,000 ms long, makes the number known to the server before it signs
        // in.
        server.addRecord(mobile, SportRecord("WALK", 1_700_000_000_000L, 1_700_000_600_000L, 800.0, 1100))
        UserViewModelFactory(Provider { retrofit.create(OtaService::class.java) }, Provider { account }).get()
            .login(AuthParams(server.issueSmsCode(mobile), "umeng_code", mobile), false)
        // The test goes on only once AccountManager holds a token, that is, once the login has
        // finished.
        ViewModelJobs.await { AccountManager.getToken() != null }
        val photo = File(app.cacheDir, "photo.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        // A logs folder with one two-line file, which submitFeedback gets as the folder to zip
        // into logs.zip in the cache.
        val logs = File(app.filesDir, "logs").apply { mkdirs() }
        File(logs, "app.log").writeText("started\nfroze\n")
        val submit = FeedbackSubmitViewModelFactory(Provider { account }).get()
        val effects = ViewModelJobs.effects(submit)

        // The 7 passed with the picture comes back in UploadImageResult(7, true), which ties the
        // result to this call.
        submit.uploadPhoto(photo.path, 7)
        ViewModelJobs.await { effects.isNotEmpty() }
        submit.submitFeedback(logs.path, File(app.cacheDir, "logs.zip").path, "1", "crash", "The screen froze", mobile)
        ViewModelJobs.await { effects.size > 1 }

        assertEquals(UiEvent.UploadImageResult(7, true), effects[0])
        assertEquals(UiEvent.FinishAndToast(AppStrings.feedbackSubmitSuccess), effects[1])
    }

    @Test
    fun theIssueListShowsTheChildTypesAndALeafOpensTheSubmitPage() {
        // A tree with the leaf directly under the top type and the same leaf again one level down,
        // under a non-leaf child.
        val crash = FeedbackConfig.IssueType("闪退", "crash", leaf = true)
        val issue = FeedbackConfig.IssueType(
            "应用", "app", children = listOf(crash, FeedbackConfig.IssueType("连接", "link", children = listOf(crash)))
        )
        val intent = Intent(app, FeedbackIssueListActivity::class.java).putExtra(FeedbackIssueListActivity.EXTRA_ISSUE, issue)
        val page = Robolectric.buildActivity(FeedbackIssueListActivity::class.java, intent)
            .also { it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar) }.create().get()
        val list = page.findViewById<RecyclerView>(R.id.listRecycler)
        // RecyclerView creates and binds view holders only during layout, so the list is measured
        // and laid out at 1000 by 2000 before rows are looked up.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        // Two rows: the top type's direct children only, not the nested leaf.
        assertEquals(2, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackIssueSubmitActivity::class.java.name, opened.component!!.className)
        assertEquals(crash, opened.getParcelableExtra<FeedbackConfig.IssueType>(FeedbackIssueSubmitActivity.EXTRA_ISSUE))
    }

    @Test
    fun theFeedbackPageListsTheServersIssueTypesAndALeafRowOpensTheSubmitPageThatSends() {
        val mobile = "13800007102"
        // The seed has two top-level types, one with a leaf child and one that is a leaf itself;
        // the list waits for exactly these two.
        server.load(File(app.cacheDir, "seed.json").apply {
            writeText("""{"feedbackIssueTypes":[{"title":"应用","value":"app","children":[{"title":"闪退","value":"app_crash","leaf":true}]},""" +
                """{"title":"眼镜","value":"glasses","leaf":true}]}""")
        })
        UserViewModelFactory(Provider { retrofit.create(OtaService::class.java) }, Provider { account }).get()
            .login(AuthParams(server.issueSmsCode(mobile), "umeng_code", mobile), false)
        ViewModelJobs.await { AccountManager.getToken() != null }
        val page = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.listRecycler)
        ViewModelJobs.await { list.adapter!!.itemCount == 2 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)

        // Row 1 is the top-level leaf, which opens the submit page directly, as the next assertion
        // checks.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(FeedbackConfig.IssueType("眼镜", "glasses", leaf = true), opened.getParcelableExtra<FeedbackConfig.IssueType>(FeedbackIssueSubmitActivity.EXTRA_ISSUE))
        val submit = Robolectric.buildActivity(FeedbackIssueSubmitActivity::class.java, opened).setup().get()
        submit.findViewById<EditText>(R.id.phoneInput).setText("The glasses froze")
        submit.findViewById<EditText>(R.id.nameInput).setText("jdoe@example.com")
        submit.findViewById<View>(R.id.uploadSubmitButton).performClick()
        ViewModelJobs.await { submit.isFinishing }

        assertEquals(app.getString(AppStrings.feedbackSubmitSuccess), ShadowToast.getTextOfLatestToast())
    }
}
