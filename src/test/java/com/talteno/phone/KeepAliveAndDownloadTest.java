/*
 * Covers the keep-alive foreground service, the download broadcast receiver and DownLoadHelper.
 * setUp starts the app and initialises AppEnv for every test. DownLoadHelper keeps the current
 * download id and md5 in the AppModule preferences under keys prefixed with its tag ("ota" here).
 * The third test reads those keys to see whether a start reused the running task or replaced it.
 * The last test checks that a download the system refuses to queue reaches only onFailed.
 */
package com.talteno.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.talteno.base.AppEnv;
import com.talteno.phone.alive.AliveFrontService;
import com.talteno.phone.di.AppModule;
import com.talteno.phone.download.DownLoadData;
import com.talteno.phone.download.DownloadCallback;
import com.talteno.phone.download.utils.DownLoadHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import wearable.Links;

/** The keep-alive service and the download helpers. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveAndDownloadTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        AppEnv.getInstance().init(app);
    }

    @Test
    public void aliveServiceRunsInTheForegroundOnItsChannel() {
        // create runs onCreate only; onStartCommand is called directly below with no intent and
        // start id 1.
        ServiceController<AliveFrontService> controller = Robolectric.buildService(AliveFrontService.class).create();
        AliveFrontService service = controller.get();

        int restart = service.onStartCommand(null, 0, 1);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist once the service has started.
        assertNotNull(notifications.getNotificationChannel("lwk_foreground_service"));
        assertEquals(Service.START_STICKY, restart);
        // The service must run in the foreground with notification id 101.
        assertEquals(101, shadowOf(service).getLastForegroundNotificationId());
        Notification shown = shadowOf(service).getLastForegroundNotification();
        assertEquals("lwk_foreground_service", shown.getChannelId());
        // Tapping the notification opens LauncherActivity.
        assertEquals("com.talteno.phone.ui.LauncherActivity",
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());

        controller.destroy();
        // Destroying the service must also leave the foreground state.
        assertTrue(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void downloadReceiverLetsAFinishedDownloadBeAndOpensTheDownloadsOnAClick() {
        // setPackage makes the broadcast explicit to this app, so its own receiver gets it.
        Intent finished = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.getPackageName());
        app.sendBroadcast(finished.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        shadowOf(Looper.getMainLooper()).idle();
        // A finished download opens nothing.
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_NOTIFICATION_CLICKED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, opened.getAction());
        // The activity is started from a receiver, not from an activity context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void downloadHelperResumesTheRunningTaskOfTheSameMd5AndReplacesAnother() {
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager shadow = shadowOf(downloads);
        SharedPreferences prefs = app.getSharedPreferences(AppModule.PREFS_NAME, Context.MODE_PRIVATE);
        DownLoadData firmware = new DownLoadData("http://localhost/ota/v2.bin", "md5-v2", "v2.bin");

        new DownLoadHelper(app, "ota", firmware, null).start();
        // The id of the request just queued, read back from the preferences.
        long first = prefs.getLong("ota_download_id", -1);
        assertEquals("md5-v2", prefs.getString("ota_download_md5", null));
        assertEquals(1, shadow.getRequestCount());
        // Marks the first request as running, which is the case where a second start with the same
        // md5 reuses it.
        shadowOf(shadow.getRequest(first)).setStatus(DownloadManager.STATUS_RUNNING);

        new DownLoadHelper(app, "ota", firmware, null).start();
        // Same md5 and a running task: the id is unchanged and nothing new is queued.
        assertEquals(first, prefs.getLong("ota_download_id", -1));
        assertEquals(1, shadow.getRequestCount());

        DownLoadData newer = new DownLoadData("http://localhost/ota/v3.bin", "md5-v3", "v3.bin");
        // A different md5 removes the first request and queues one for the newer file. The request
        // count stays at 1 while the stored id and md5 change.
        new DownLoadHelper(app, "ota", newer, null).start();
        long second = prefs.getLong("ota_download_id", -1);
        assertNotEquals(first, second);
        assertEquals("md5-v3", prefs.getString("ota_download_md5", null));
        assertNull(shadow.getRequest(first));
        assertEquals(1, shadow.getRequestCount());
    }

    @Test
    public void aDownloadThatCannotBeQueuedIsReportedAsFailed() {
        final List<String> heard = new ArrayList<>();
        // The URI has no http or https scheme, which DownloadManager.Request refuses, so the
        // download cannot be queued.
        DownLoadData firmware = new DownLoadData("localhost/ota/v4.bin", "md5-v4", "v4.bin");
        new DownLoadHelper(app, "ota", firmware, new DownloadCallback() {
            @Override
            public void onProgressChange(int progress) {
                heard.add("progress " + progress);
            }

            @Override
            public void onSuccess(String path) {
                heard.add("success");
            }

            @Override
            public void onFailed() {
                heard.add("failed");
            }
        }).start();
        // The failure is delivered through the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();

        // Only "failed": no progress and no success may be reported.
        assertEquals(Collections.singletonList("failed"), heard);
    }
}
