/*
 * Receives files from a sender listening on a loopback port through SocketManager and checks
 * resuming against what is already in the app's received folder. a.jpg is there with the first
 * 40_000 of its 120_000 bytes, and b.jpg is deleted beforehand. After both successes the first
 * reports starting position 40_000, the second has index 1, and both files on disk match the
 * originals. connect runs the exchange in the background while the test polls the success list and
 * then disconnects.
 */
package com.talteno.phone.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.talteno.base.utils.AppGlobals;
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
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import wearable.Links;
import wearable.WearableFiles;

@RunWith(RobolectricTestRunner.class)
public class SocketManagerTest {

    @Test
    public void receivesTheGlassesFilesResumingAPartialCopy() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        File glassesDir = new File(app.getCacheDir(), "glasses-out");
        glassesDir.mkdirs();
        byte[] one = new byte[120_000];
        byte[] two = new byte[9_000];
        // Fixed seeds 1 and 2 give the two files distinct, repeatable contents.
        new Random(1).nextBytes(one);
        new Random(2).nextBytes(two);
        File first = new File(glassesDir, "a.jpg");
        File second = new File(glassesDir, "b.jpg");
        Files.write(first.toPath(), one);
        Files.write(second.toPath(), two);
        // The partial copy goes into the folder the received files are expected in; the final
        // checks read the paths the receiver itself reported.
        File received = new File(AppGlobals.getApplication().getFilesDir(), "received");
        received.mkdirs();
        Files.write(new File(received, "a.jpg").toPath(), Arrays.copyOf(one, 40_000));
        // Deleting b.jpg makes sure the second file starts from zero even if an earlier run left a
        // copy.
        new File(received, "b.jpg").delete();

        // sendAll returns the port it serves the two files on, in list order.
        int port = new WearableFiles(glassesDir).sendAll(Arrays.asList(first, second));
        // A copy-on-write list, because callbacks arrive on the socket's thread while the test
        // thread polls it.
        final List<LwkFileInfo> done = new CopyOnWriteArrayList<>();
        SocketManager.connect(InetAddress.getLoopbackAddress().getHostAddress(), port, new FileTransferListener() {
            @Override
            public void onPrepared(String method) {
            }

            @Override
            public void onPair(String ip, String device) {
            }

            @Override
            public void onFailure(LwkFileInfo fileInfo) {
            }

            @Override
            public void onMessage(int code, String device) {
            }

            @Override
            public void onStart(LwkFileInfo fileInfo) {
            }

            @Override
            public void onProgress(LwkFileInfo fileInfo, long progress, long total) {
            }

            @Override
            public void onSuccess(LwkFileInfo fileInfo) {
                done.add(fileInfo);
            }
        });
        Links.await(() -> done.size() == 2, 10);
        // Disconnecting before the assertions closes the connection whatever they find.
        SocketManager.disconnect();

        assertEquals(40_000L, done.get(0).getPosition());
        // Index is the zero-based position in the send order, so the second file reports 1.
        assertEquals(1, done.get(1).getIndex());
        assertArrayEquals(one, Files.readAllBytes(new File(done.get(0).getFilePath()).toPath()));
        assertArrayEquals(two, Files.readAllBytes(new File(done.get(1).getFilePath()).toPath()));
    }
}
