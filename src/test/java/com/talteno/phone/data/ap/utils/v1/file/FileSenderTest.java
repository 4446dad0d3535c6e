/*
 * Checks that FileSender resumes an OTA transfer from the offset the receiving side reports. The
 * receiver's directory already holds the first 250,000 bytes of the source file. The sender runs
 * on its own thread, the test waits for the listener's onSuccess, and then it checks the info's
 * position and result and the received file. LwkFileSenderServerTest's helpers build the source
 * file and its LwkFileInfo.
 */
package com.talteno.phone.data.ap.utils.v1.file;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wearable.Links;
import wearable.WearableFiles;

@RunWith(RobolectricTestRunner.class)
public class FileSenderTest {

    @Test
    public void sendsTheFileFromTheOffsetTheGlassesReturn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        File phoneDir = new File(app.getCacheDir(), "ota");
        File glassesDir = new File(app.getCacheDir(), "glasses-in");
        phoneDir.mkdirs();
        glassesDir.mkdirs();
        File firmware = LwkFileSenderServerTest.file(phoneDir, "update.zip", 600_000);
        byte[] bytes = Files.readAllBytes(firmware.toPath());
        // Seeds the glasses' copy with the first 250,000 bytes, so the receiver reports that
        // offset and only the rest has to be sent.
        Files.write(new File(glassesDir, "update.zip").toPath(), Arrays.copyOf(bytes, 250_000));
        // receiveOne makes the receiver write into glassesDir and returns the port that FileSender
        // then connects to on loopback.
        int port = new WearableFiles(glassesDir).receiveOne();

        LwkFileInfo info = LwkFileSenderServerTest.info(firmware, FileType.OTA);
        FileSender sender = new FileSender(InetAddress.getLoopbackAddress().getHostAddress(), port, info);
        // A copy-on-write list, because onSuccess runs on the sender's thread while the test
        // thread polls the list.
        final List<LwkFileInfo> done = new CopyOnWriteArrayList<>();
        sender.addListener(new BaseTransfer.Listener() {
            @Override
            public void onTransferStart() {
            }

            @Override
            public void onProgress(LwkFileInfo fileInfo, long position, long duration) {
            }

            @Override
            public void onSuccess(LwkFileInfo fileInfo) {
                done.add(fileInfo);
            }

            @Override
            public void onFailure(int code, String message, LwkFileInfo fileInfo) {
            }
        });
        new Thread(sender).start();
        Links.await(() -> !done.isEmpty(), 10);

        // The position stays at the 250,000 offset the glasses returned, and the received file
        // equals the whole original, so the seeded part and the sent rest joined.
        assertEquals(250_000L, info.getPosition());
        assertEquals(0, info.getResult());
        assertArrayEquals(bytes, Files.readAllBytes(new File(glassesDir, "update.zip").toPath()));
    }
}
