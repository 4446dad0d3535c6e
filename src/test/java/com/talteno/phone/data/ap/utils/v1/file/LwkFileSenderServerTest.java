/*
 * Tests a file sender server that serves a list of file descriptions on a local port. Each test
 * starts the server on its own thread through startSender, drives a client against that port, then
 * waits on the shared list the listener fills. The first test checks that a partly present copy
 * resumes from its current length and that a missing copy starts from zero. The second checks that
 * a client cutting off mid-answer ends the transfer with a single failure code. Successes are
 * recorded as the LwkFileInfo and failures as the integer code, so the element types tell them
 * apart.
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
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import wearable.Links;
import wearable.WearableFiles;

@RunWith(RobolectricTestRunner.class)
public class LwkFileSenderServerTest {

    /**
     * Writes size pseudo-random bytes to dir/name; seeding Random with the size makes the content
     * repeatable, so every 700_000-byte file gets the same bytes on every run.
     */
    static File file(File dir, String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        return f;
    }

    /**
     * Builds the descriptor the sender works from: path, name, the file's current length in bytes
     * and the numeric code of its type.
     */
    static LwkFileInfo info(File f, FileType type) {
        LwkFileInfo info = new LwkFileInfo();
        info.setFilePath(f.getPath());
        info.setFileName(f.getName());
        info.setFileSize(f.length());
        info.setFileType(type.getCode());
        return info;
    }

    @Test
    public void glassesFetchTheFilesResumingWhereTheirCopyEnds() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        File phoneDir = new File(app.getCacheDir(), "send");
        File glassesDir = new File(app.getCacheDir(), "glasses");
        phoneDir.mkdirs();
        glassesDir.mkdirs();
        File photo = file(phoneDir, "photo.jpg", 700_000);
        File video = file(phoneDir, "clip.mp4", 50_000);
        byte[] photoBytes = Files.readAllBytes(photo.toPath());
        // Gives the receiving side the first 300_000 of the photo's 700_000 bytes, so the expected
        // resume point is 300_000 and only the remaining 400_000 bytes need to travel.
        Files.write(new File(glassesDir, "photo.jpg").toPath(), Arrays.copyOf(photoBytes, 300_000));

        List<LwkFileInfo> files = new ArrayList<>();
        files.add(info(photo, FileType.IMAGE));
        files.add(info(video, FileType.VIDEO));
        final List<Object> sent = new ArrayList<>();
        int port = startSender(files, sent);
        new WearableFiles(glassesDir).fetchFrom(port);
        // Two successes are expected; a failure would add an Integer code and the count could
        // still reach two, but the offset and content checks below would then fail.
        Links.await(() -> sent.size() == 2, 10);

        // The offsets are read back from the same objects handed to the server: 300_000 for the
        // partial photo and 0 for the video, which the receiving side lacked.
        assertEquals(300_000L, files.get(0).getPosition());
        assertEquals(0L, files.get(1).getPosition());
        // A byte-for-byte match shows the resumed tail was appended after the kept head, not
        // written over it.
        assertArrayEquals(photoBytes, Files.readAllBytes(new File(glassesDir, "photo.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(glassesDir, "clip.mp4").toPath()));
    }

    @Test
    public void glassesThatDropTheLinkMidAnswerEndTheTransferAsFailed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Links.startApp(app);
        File phoneDir = new File(app.getCacheDir(), "send");
        phoneDir.mkdirs();
        List<LwkFileInfo> files = new ArrayList<>();
        files.add(info(file(phoneDir, "photo.jpg", 1_000), FileType.IMAGE));
        final List<Object> failures = new ArrayList<>();
        int port = startSender(files, failures);
        Socket glasses = null;
        // Retries the connect up to 51 times with 100 ms pauses because the server thread may not
        // be listening yet; on the attempt with i == 50 the ConnectException is rethrown.
        for (int i = 0; glasses == null; i++) {
            try {
                glasses = new Socket("127.0.0.1", port);
            } catch (java.net.ConnectException e) {
                if (i == 50) throw e;
                Thread.sleep(100);
            }
        }
        // The answer's frame header is cut short: two of its seven bytes, then the link drops.
        glasses.getOutputStream().write(new byte[]{1, 2});
        // Closing the socket makes the server's read of the header reach end of stream.
        glasses.close();
        Links.await(() -> !failures.isEmpty(), 10);

        // Exactly one entry, the unknown-error code, shows that no success was reported and that
        // the failure was reported only once.
        assertEquals(Collections.<Object>singletonList(TransferError.UNKNOWN_ERROR.getCode()), failures);
    }

    /** Starts a sender of the files on a free port; heard gets each file sent and each failure's code. */
    static int startSender(List<LwkFileInfo> files, final List<Object> heard) throws Exception {
        int port;
        // Binding port 0 lets the system choose a free port, which is read and then released so
        // the sender can bind it.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        LwkFileSenderServer server = new LwkFileSenderServer(port, files);
        server.addListener(new BaseTransfer.Listener() {
            @Override
            public void onTransferStart() {
            }

            @Override
            public void onProgress(LwkFileInfo fileInfo, long position, long duration) {
            }

            @Override
            public void onSuccess(LwkFileInfo fileInfo) {
                heard.add(fileInfo);
            }

            @Override
            public void onFailure(int code, String message, LwkFileInfo fileInfo) {
                heard.add(code);
            }
        });
        // The server runs on its own thread, so this returns at once and the caller's client must
        // allow for the server not listening yet.
        new Thread(server).start();
        return port;
    }
}
