/*
 * Checks the share helper's intents under Robolectric: the system share sheet for a picture and
 * for a file, a direct send of a video to an installed app, and the callbacks for a missing app or
 * file. Each share starts an activity that the shadow activity records; `chosen` takes that
 * chooser and unwraps the ACTION_SEND intent inside it, checking its type. Test files are written
 * to the activity's files directory, and packages are installed through the shadow package manager
 * so that the install checks find them.
 */
package com.talteno.base.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.talteno.base.AppEnv;
import com.talteno.base.utils.LawkLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareUtilTest {
    /**
     * Stores callback events as labels in the order they arrive, so one list comparison checks
     * both which callbacks ran and their order.
     */
    private final List<String> told = new ArrayList<>();
    private final ShareUtil.ShareCallback callback = new ShareUtil.ShareCallback() {
        @Override public void onStart() { told.add("start"); }
        @Override public void onSuccess() { told.add("success"); }
        @Override public void onCancel() { told.add("cancel"); }
        @Override public void onError(Throwable throwable) { told.add("error"); }
        @Override public void onAppNotInstalled() { told.add("not installed"); }
        @Override public void onFileNotFound() { told.add("no file"); }
    };
    private Activity activity;

    @Before
    public void setUp() {
        AppEnv.getInstance().init(RuntimeEnvironment.getApplication());
        LawkLogger.INSTANCE.initLogger(RuntimeEnvironment.getApplication(), "1", "1.0");
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @Test
    public void aPictureAVideoAndAFileAreSharedThroughTheFileProvider() throws Exception {
        File picture = file("shot.png");
        ShareUtil.INSTANCE.shareImage(picture.getPath(), activity, callback);
        Intent send = chosen("image/*");
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared file must go out as a content URI from the file provider, never as a file
        // path, and the receiving app must be granted read access to it.
        assertEquals("content", uri.getScheme());
        assertEquals("com.obraria.ainex.fileprovider", uri.getAuthority());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // a platform's own page, once its app is there
        install("com.tencent.mobileqq");
        Uri video = ShareFileUtil.getShareFileUri(file("clip.mp4").getPath(), activity);
        ShareUtil.INSTANCE.shareVideoToQQ(video, activity, callback);
        Intent toQq = shadowOf(activity).getNextStartedActivity();
        // The video is sent straight to the app's own activity, not through the chooser, with the
        // same content URI attached.
        assertEquals("com.tencent.mobileqq.activity.JumpActivity", toQq.getComponent().getClassName());
        assertEquals("video/*", toQq.getType());
        assertEquals(video, toQq.getParcelableExtra(Intent.EXTRA_STREAM));

        // Shared with a different callback; the MIME type comes from the ".pdf" extension.
        ShareUtil.INSTANCE.shareFileWithSystem(file("report.pdf").getPath(), activity, new ShareUtil.ToastShareCallback(activity));
        assertEquals("application/pdf", chosen("application/pdf").getType());
    }

    @Test
    public void missingAppsAndFilesAreToldToTheCallback() {
        // Order matters: the first call runs before the app is installed and reports "not
        // installed"; after installing, the file is still missing, so the second call reports "no
        // file"; a null video path also reports "no file".
        ShareUtil.INSTANCE.shareImageToWechatFriends(new File(activity.getFilesDir(), "x.png").getPath(), activity, callback);
        install("com.tencent.mm");
        ShareUtil.INSTANCE.shareImageToWechatFriends(new File(activity.getFilesDir(), "x.png").getPath(), activity, callback);
        ShareUtil.INSTANCE.shareVideo(null, activity, callback);
        assertEquals(List.of("not installed", "no file", "no file"), told);
        // No share in this test may start an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A path that does not exist gets no content URI.
        assertNull(ShareFileUtil.getShareFileUri("/nowhere/x.png", activity));
    }

    private Intent chosen(String type) {
        // Takes the next started activity, so each call consumes one share, in the order the
        // shares happened.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        return send;
    }

    private File file(String name) throws Exception {
        File f = new File(activity.getFilesDir(), name);
        // Three bytes are enough: the shares only need the file to exist.
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
