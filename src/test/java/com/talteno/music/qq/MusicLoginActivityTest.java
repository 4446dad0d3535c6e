/*
 * Opens MusicLoginActivity through its deep links and checks what each link leads to. A login link
 * (LOGIN_URI with qmlogin=1) leaves the page open and shows no toast. A verify link (SCHEME +
 * "verify") carrying ret shows a toast and finishes the page: ret=-2 as a new intent, ret=-1 both
 * as the starting intent and again through newIntent.
 */
package com.talteno.music.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicLoginActivityTest {

    @Test
    public void aReturnFromQqMusicBindsFirstAndAVerifyCancelEndsThePage() {
        Intent login = new Intent(Intent.ACTION_VIEW, Uri.parse(MusicLoginActivity.LOGIN_URI + "?qmlogin=1"));
        ActivityController<MusicLoginActivity> controller =
                Robolectric.buildActivity(MusicLoginActivity.class, login).setup();
        // Runs the work the start posted to the main looper before the page's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // QQ Music cannot be bound here: nothing is authorised or played, and the page stays
        assertFalse(controller.get().isFinishing());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // newIntent delivers the link to the running page, which finishes after its toast.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(MusicLoginActivity.SCHEME + "verify?cmd=verify&ret=-2")));
        assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aFailedVerifyTellsTheNetworkIsTheCause() {
        // the page's toasts, counted from when it starts (the application's start-up may show its own)
        int before = ShadowToast.shownToastCount();
        Intent start = new Intent(Intent.ACTION_VIEW, Uri.parse(MusicLoginActivity.SCHEME + "verify?cmd=verify&ret=-1"));
        ActivityController<MusicLoginActivity> controller = Robolectric.buildActivity(MusicLoginActivity.class, start).setup();
        // The same verify link arrives a second time through newIntent.
        controller.newIntent(start);
        assertEquals("授权失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // Two toasts, one for each delivery of the failing link.
        assertEquals(before + 2, ShadowToast.shownToastCount());
        assertTrue(controller.get().isFinishing());
    }
}
