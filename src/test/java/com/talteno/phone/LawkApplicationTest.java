/*
 * Starts an ApiServer once for the class and checks the application Robolectric builds from the
 * manifest. It must be a LawkApplication registered as the LawkApplicationBase instance, with
 * preferences, repositories, base URL, build flavour and Bluetooth client set up. The second test
 * marks a login the server does not know and brings an activity to the foreground. It then
 * advances the looper of the app's "check-login-state-looper" thread by 20 seconds and waits for
 * the account to be logged out.
 */
package com.talteno.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.HandlerThread;
import androidx.fragment.app.FragmentActivity;
import apiserver.ApiServer;
import com.talteno.base.account.AccountManager;
import java.time.Duration;
import com.talteno.base.AppEnv;
import com.talteno.base.bluetooth.service.LwkBlueClientHelper;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The application as the manifest names it: the component injects it before its start-up work
 * runs, its services built on the address of the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LawkApplicationTest {
    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // Started before the application's tests so LawkApplicationBase.getBaseUrl can equal
        // server.getBaseUrl().
        server = ApiServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void startsFromTheManifestInjectedAndInitialised() {
        LawkApplication app = (LawkApplication) RuntimeEnvironment.getApplication();

        assertSame(app, LawkApplicationBase.getInstance());
        // getPreferences must return the same object as the "lawk_prefer" preferences, not a copy.
        assertSame(app.getPreferences(), app.getSharedPreferences("lawk_prefer", 0));
        assertNotNull(app.getUserRepo());
        assertNotNull(app.getRemoteRepo());
        assertEquals(server.getBaseUrl(), LawkApplicationBase.getBaseUrl());
        assertTrue(AppEnv.getInstance().isChinaBuild());
        assertTrue(LwkBlueClientHelper.getInstance().isInitialized());
    }

    @Test
    public void aLoginTheServerNoLongerKnowsIsClearedOnceTheAppIsInTheForeground() throws Exception {
        // A login flag set only on the device; no sign-in reached the server.
        AccountManager.INSTANCE.setLoggedIn(true);
        // setup brings the activity to RESUMED, which puts the app in the foreground.
        Robolectric.buildActivity(FragmentActivity.class).setup();
        // Finds the app's checker thread by name among the live threads; if it was never started,
        // get() throws and the test fails there.
        HandlerThread checker = (HandlerThread) Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getName().equals("check-login-state-looper")).findFirst().get();

        // Runs the checker's delayed work queued within the next 20 seconds without waiting for it
        // in real time.
        shadowOf(checker.getLooper()).idleFor(Duration.ofSeconds(20));

        // The logout can land on another thread, so it is polled for up to 100 × 50 ms = 5 s.
        for (int i = 0; i < 100 && AccountManager.INSTANCE.isLoggedIn(); i++) {
            Thread.sleep(50);
        }
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
    }
}
