/*
 * Posts notifications straight into the listener service built by Robolectric and checks whether a
 * forward request reaches the connected glasses. setUp opens the BLE link and marks one chat
 * package as forwardable by saving the forward-app map. The tests differ only in login state: with
 * a saved login a request arrives whose JSON carries the package, app name, title and text, and
 * after the account is cleared no request is recorded.
 */
package com.talteno.phone.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.talteno.base.AppEnv;
import com.talteno.base.account.AccountManager;
import com.talteno.base.model.ForwardAppInfo;
import com.talteno.base.model.UserInfo;
import com.talteno.base.model.UserToken;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wearable.Links;
import wearable.PhoneLinks;
import wearable.Wearable;

/** A phone notification posted to the listener service reaches the glasses (command 33/0). */
@RunWith(RobolectricTestRunner.class)
public class NotificationForwardingTest {
    /**
     * Used both as the posting package and as the forward-map key, so a posted notification
     * matches the saved entry.
     */
    private static final String CHAT = "com.example.chat";
    private Application app;
    private Wearable glasses;
    private LwkNotificationListenerService listener;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        AppEnv.getInstance().init(app);
        glasses = new Wearable("LAWK S1 Test", "Meta Lens S3", "1.0.0", "SN9");
        PhoneLinks.connectBle(app, glasses, "00:11:22:33:44:AA");
        ForwardAppInfo chat = new ForwardAppInfo();
        chat.setName("Chat");
        chat.setPackageName(CHAT);
        chat.setForward(true);
        Map<String, ForwardAppInfo> apps = new HashMap<>();
        apps.put(CHAT, chat);
        // The map is keyed by package name; the entry's name "Chat" is what arrives as appName in
        // the forwarded JSON.
        AccountManager.INSTANCE.saveForwardApps(apps);
        listener = Robolectric.buildService(LwkNotificationListenerService.class).create().get();
    }

    @After
    public void tearDown() throws Exception {
        PhoneLinks.disconnect();
    }

    private StatusBarNotification posted(String title, String text) {
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle(title)
                .setContentText(text)
                .build();
        // Package and op package, id 1, no tag, zero uid, pid and score, the current user and a
        // fixed post time, so each run builds the same notification.
        return new StatusBarNotification(CHAT, CHAT, 1, null, 0, 0, 0, notification,
                Process.myUserHandle(), 1_700_000_000_000L);
    }

    @Test
    public void aPostedNotificationIsForwardedWhenLoggedInAndConnected() throws Exception {
        // An empty UserInfo and UserToken are enough to count as logged in for this flow.
        AccountManager.INSTANCE.saveLogin(new UserInfo(), new UserToken());

        listener.onNotificationPosted(posted("Ann", "See you at six"));

        // Forwarding is asynchronous, so the test polls until a request under 33/0 has been
        // recorded.
        Links.await(() -> glasses.lastRequest(33, 0) != null, 10);
        JSONObject sent = new JSONObject(glasses.lastRequest(33, 0).body);
        assertEquals(CHAT, sent.getString("packageName"));
        assertEquals("Chat", sent.getString("appName"));
        assertEquals("Ann", sent.getString("title"));
        assertEquals("See you at six", sent.getString("text"));
    }

    @Test
    public void nothingIsForwardedWhenLoggedOut() {
        AccountManager.INSTANCE.clear();

        listener.onNotificationPosted(posted("Ann", "See you at six"));

        assertNull(glasses.lastRequest(33, 0));
    }
}
