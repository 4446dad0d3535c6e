/*
 * Opens UserMainActivity with a view id in its intent and works the page its navigation host
 * shows, after a fresh number signs in through UserViewModel. The server starts once for the
 * class, before the application, and each test signs in its own number. The helpers share the
 * flow: signIn waits for AccountManager to hold the number, open builds and sets up the activity,
 * page returns the navigation host's current fragment, and pick accepts a picker dialog's default.
 */
package com.talteno.phone.ui.user

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import apiserver.ApiServer
import app.api.AccountApi
import app.api.OtaService
import com.github.gzuliyujiang.dialog.ModalDialog
import com.talteno.base.account.AccountManager
import com.talteno.phone.R
import com.talteno.phone.data.model.request.AuthParams
import com.talteno.phone.ui.ViewModelJobs
import com.talteno.phone.ui.user.viewmodle.UserViewModel
import com.talteno.phone.ui.user.viewmodle.UserViewModelFactory
import com.yalantis.ucrop.UCrop
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import javax.inject.Provider
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The user pages as UserMainActivity opens them by view id, for a signed-in user, against the API stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserPagesTest {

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

    /**
     * Returns only once AccountManager's stored user has this mobile, so pages opened afterwards
     * see a signed-in user.
     */
    private fun signIn(mobile: String) {
        val retrofit = ViewModelJobs.retrofit(ViewModelJobs.startApp())
        val user = UserViewModelFactory(
            Provider { retrofit.create(OtaService::class.java) },
            Provider { retrofit.create(AccountApi.Service::class.java) },
        ).get()
        user.login(AuthParams(server.issueSmsCode(mobile), "umeng_code", mobile), false)
        ViewModelJobs.await { AccountManager.getUserInfo()?.mobile == mobile }
    }

    private fun open(viewId: Int): UserMainActivity =
        Robolectric.buildActivity(
            UserMainActivity::class.java,
            Intent().putExtra(UserMainActivity.EXTRA_VIEW_ID, viewId).putExtra(UserMainActivity.EXTRA_FROM, "test"),
        ).setup().get()

    /**
     * The primary navigation fragment of the NavHostFragment in fragment_container is the current
     * page; the !! throws if none is set.
     */
    private fun UserMainActivity.page(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** Opens a picker from the form and takes its default value. */
    private fun Activity.pick(field: Int) {
        // Takes the most recent dialog to be the picker this click opened and presses its OK
        // button.
        findViewById<View>(field).performClick()
        (ShadowDialog.getLatestDialog() as ModalDialog).okView.performClick()
    }

    @Test
    fun theRegisterGuideLeadsToTheInfoFormWhichSavesTheUser() {
        signIn("13800007101")
        val page = open(R.id.registerSuccessPage)

        page.findViewById<View>(R.id.improve_guide_next).performClick()
        // Runs the main looper's pending work, so the form the next button leads to is on screen
        // before its fields are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        page.findViewById<EditText>(R.id.improve_user_name).setText("Ada")
        page.pick(R.id.improve_gender)
        page.pick(R.id.improve_age)
        page.pick(R.id.improve_height)
        page.pick(R.id.improve_weight)
        assertEquals("男", page.findViewById<TextView>(R.id.improve_gender).text.toString())
        page.findViewById<View>(R.id.improve_save).performClick()
        ViewModelJobs.await { page.isFinishing }

        val saved = AccountManager.getUserInfo()!!
        // The pickers' defaults come back as gender "1", age 25, height 180 and weight 60.0, with
        // the typed name Ada.
        assertEquals(listOf("Ada", "1", 25, 180, 60.0), listOf(saved.userName, saved.gender, saved.age, saved.height, saved.weight))
    }

    @Test
    fun aCroppedAvatarIsUploadedAndOnlySaveClosesTheForm() {
        signIn("13800007102")
        val page = open(R.id.improveUserInfoPage)
        val form = page.page()
        // An 8 by 8 JPEG written with ImageIO is the file the crop result points at.
        val cropped = File(page.cacheDir, "avatar.jpeg").apply { ImageIO.write(BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpeg", this) }

        // the avatar's picker, then uCrop's answer to the page's crop request
        page.findViewById<View>(R.id.improve_avatar).performClick()
        // The result goes straight to the form fragment with uCrop's request code and output-URI
        // extra, after the click has opened the picker.
        form.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, Intent().putExtra("com.yalantis.ucrop.OutputUri", Uri.fromFile(cropped)))
        // the avatar's user update has reached the page's view model, and its side effect the page
        val user = ViewModelProvider(form)[UserViewModel::class.java]
        ViewModelJobs.await { user.container.stateFlow.value.userInfo?.avatar != null }
        // Runs the main looper so the view model's side effect reaches the page and sets the
        // avatar image.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(AccountManager.getUserInfo()?.avatar)
        assertNotNull(page.findViewById<ImageView>(R.id.improve_avatar).drawable)
        // The upload alone leaves the form open; only the save click below finishes it.
        assertFalse(page.isFinishing)
        page.findViewById<View>(R.id.improve_save).performClick()
        ViewModelJobs.await { page.isFinishing }
    }

    @Test
    fun theNamePageChangesTheUsersName() {
        signIn("13800007103")
        val page = open(R.id.changeUserNamePage)
        val name = page.findViewById<EditText>(R.id.change_user_name)
        // The field opens filled with the stored user's current name.
        assertEquals(AccountManager.getUserInfo()?.userName, name.text.toString())

        name.setText("Bo")
        page.findViewById<View>(R.id.change_user_name_save).performClick()
        ViewModelJobs.await { ShadowToast.getTextOfLatestToast() == "操作成功" }

        assertEquals("Bo", AccountManager.getUserInfo()?.userName)
    }
}
