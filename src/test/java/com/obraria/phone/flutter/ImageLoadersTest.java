/*
 * Starts FlutterPageActivity so that its image loaders get registered with the shared loader, then
 * asks for images by type and source as Dart would. load polls for the callback, idling the main
 * looper and sleeping between checks, because the answer can come from another thread or from a
 * posted task. No answer within about four seconds fails the test. A real PNG must decode, while
 * an absent file, asset or drawable and an unreachable network address must each report failure
 * rather than hang.
 */
package com.obraria.phone.flutter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.talteno.base.AppEnv;
import com.talteno.base.utils.LawkLogger;
import com.taobao.power_image.loader.PowerImageLoader;
import com.taobao.power_image.loader.PowerImageResult;
import com.taobao.power_image.request.PowerImageRequestConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

/** The four image loaders FlutterPageActivity registers, each asked for an image as Dart would. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoadersTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppEnv.getInstance().init(app);
        LawkLogger.INSTANCE.initLogger(app, "1", "1.0");
        // Only the registration done while the activity starts is needed; the activity itself is
        // not kept.
        Robolectric.buildActivity(FlutterPageActivity.class).setup();
    }

    private static PowerImageResult load(String type, String src) throws InterruptedException {
        // The AtomicReference carries the result across threads, and a null value means no answer
        // yet.
        AtomicReference<PowerImageResult> result = new AtomicReference<>();
        PowerImageLoader.getInstance().handleRequest(new PowerImageRequestConfig(type, src, 0, 0), result::set);
        // 200 rounds of 20 ms cap the wait at roughly four seconds.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull(type + " gave no answer", result.get());
        return result.get();
    }

    @Test
    public void fileLoaderDecodesAPictureFile() throws Exception {
        File file = new File(app.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 4×3 bitmap compressed at quality 100 gives a small but valid PNG file for
            // the loader to decode.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        PowerImageResult result = load("file", file.getPath());
        assertTrue(result.errMsg, result.success);
        assertNotNull(result.bitmap);
        // A path that was never written must fail rather than give an empty bitmap.
        assertFalse(load("file", new File(app.getCacheDir(), "none.png").getPath()).success);
    }

    @Test
    public void networkAssetAndResourceLoadersReportAFailureForWhatIsNotThere() throws Exception {
        // Port 1 on localhost is expected to refuse the connection, so the network loader reports
        // failure without a long wait.
        assertFalse(load("network", "http://localhost:1/none.png").success);
        assertFalse(load("asset", "images/none.png").success);
        assertFalse(load("nativeAsset", "no_such_drawable").success);
    }
}
