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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import wearable.Links;
import wearable.WearableFiles;

@RunWith(RobolectricTestRunner.class)
public class LwkFileSenderServerTest {

    static File file(File dir, String name, int size) throws Exception {
        byte[] data = new byte[size];
        new Random(size).nextBytes(data);
        File f = new File(dir, name);
        Files.write(f.toPath(), data);
        return f;
    }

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
        Files.write(new File(glassesDir, "photo.jpg").toPath(), Arrays.copyOf(photoBytes, 300_000));

        List<LwkFileInfo> files = new ArrayList<>();
        files.add(info(photo, FileType.IMAGE));
        files.add(info(video, FileType.VIDEO));
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        LwkFileSenderServer server = new LwkFileSenderServer(port, files);
        final List<LwkFileInfo> sent = new ArrayList<>();
        server.addListener(new BaseTransfer.Listener() {
            @Override
            public void onTransferStart() {
            }

            @Override
            public void onProgress(LwkFileInfo fileInfo, long position, long duration) {
            }

            @Override
            public void onSuccess(LwkFileInfo fileInfo) {
                sent.add(fileInfo);
            }

            @Override
            public void onFailure(int code, String message, LwkFileInfo fileInfo) {
            }
        });
        new Thread(server).start();
        new WearableFiles(glassesDir).fetchFrom(port);
        Links.await(() -> sent.size() == 2, 10);

        assertEquals(300_000L, files.get(0).getPosition());
        assertEquals(0L, files.get(1).getPosition());
        assertArrayEquals(photoBytes, Files.readAllBytes(new File(glassesDir, "photo.jpg").toPath()));
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(new File(glassesDir, "clip.mp4").toPath()));
    }
}
