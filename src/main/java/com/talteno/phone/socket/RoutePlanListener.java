/*
 * Downloads one file's content, with resume, over streams it does not open. start() chooses the
 * destination and works out the resume offset from the bytes already on disk. It sends that offset
 * in one framed JSON message, then copies exactly the remaining bytes into the file. The
 * LwkFileInfo passed in is updated along the way (path, offset, result) and is the object handed
 * to the callbacks, so setFileListener must be called before start().
 */
package com.talteno.phone.socket;

import com.talteno.base.utils.AppGlobals;
import com.talteno.phone.data.ap.utils.v1.file.bean.LwkFileInfo;
import com.talteno.phone.data.ap.utils.v1.protocol.ContentType;
import com.talteno.phone.data.ap.utils.v1.protocol.MessageCodec;

import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Receives the content of one announced file on the socket's streams: answers with the offset to
 * resume at (the length of a partial copy already here), then appends the rest to that copy under
 * the app's files directory ("received"), reporting start, progress and the outcome to its
 * FileListener. Runs on the calling thread.
 */
public class RoutePlanListener {
    private static final int BUFFER_SIZE = 64 * 1024;
    /**
     * Minimum gap between throttled progress reports; the report after the loop does not wait for
     * it.
     */
    private static final long PROGRESS_INTERVAL_MS = 500;

    private final LwkFileInfo fileInfo;
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private FileListener fileListener;

    public interface FileListener {
        void onStart(LwkFileInfo fileInfo);

        void onMessage(int code, String content);

        void onProgress(LwkFileInfo fileInfo, long progress, long total);

        void onSuccess(LwkFileInfo fileInfo);

        void onFailure(Throwable content, LwkFileInfo fileInfo);
    }

    public RoutePlanListener(LwkFileInfo fileInfo, InputStream inputStream, OutputStream outputStream) {
        this.fileInfo = fileInfo;
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    public void setFileListener(FileListener fileListener) {
        this.fileListener = fileListener;
    }

    public void start() {
        try {
            File dir = new File(AppGlobals.getApplication().getFilesDir(), "received");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            // Directory parts of the announced name are dropped, and a null name becomes the
            // literal "null".
            File target = new File(dir, new File(String.valueOf(fileInfo.getFileName())).getName());
            long total = fileInfo.getFileSize();
            // Example: with a total of 1000 and 400 bytes on disk, the copy resumes at 400; a copy
            // of 1000 or more bytes is rewritten from 0.
            long position = target.length() < total ? target.length() : 0L;
            fileInfo.setFilePath(target.getAbsolutePath());
            fileInfo.setPosition(position);
            sendPosition(position);
            if (fileListener != null) {
                fileListener.onStart(fileInfo);
            }
            // Appends when resuming and truncates otherwise, so a restart at 0 leaves none of the
            // old bytes behind.
            try (FileOutputStream out = new FileOutputStream(target, position > 0)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                long last = System.currentTimeMillis();
                while (position < total) {
                    // Reads at most total - position, so bytes after this file stay on the shared
                    // stream; the int cast holds because the min is never above BUFFER_SIZE.
                    int n = inputStream.read(buffer, 0, (int) Math.min(buffer.length, total - position));
                    if (n == -1) {
                        // The partial file is kept, so a later attempt resumes from its length.
                        throw new EOFException("file ended after " + position + " of " + total + " bytes");
                    }
                    out.write(buffer, 0, n);
                    position += n;
                    long now = System.currentTimeMillis();
                    if (now - last > PROGRESS_INTERVAL_MS && fileListener != null) {
                        fileListener.onProgress(fileInfo, position, total);
                        last = now;
                    }
                }
            }
            fileInfo.setResult(0);
            if (fileListener != null) {
                // A last report at position == total, even when the throttle skipped the final
                // chunk.
                fileListener.onProgress(fileInfo, position, total);
                fileListener.onSuccess(fileInfo);
            }
        } catch (Exception e) {
            if (fileListener != null) {
                fileListener.onFailure(e, fileInfo);
            }
        }
    }

    /**
     * The body is {"position":N} in UTF-8. The frame is the version byte, a fixed 2, the JSON
     * content-type code and then the body length, seven header bytes in all, followed by the body.
     */
    private void sendPosition(long position) throws Exception {
        byte[] body = new JSONObject().put("position", position).toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer frame = ByteBuffer.allocate(7 + body.length);
        frame.put((byte) MessageCodec.PROTOCOL_VERSION);
        frame.put((byte) 2);
        frame.put((byte) ContentType.JSON.getCode());
        frame.put(MessageCodec.intToBytes(body.length));
        frame.put(body);
        outputStream.write(frame.array());
        outputStream.flush();
    }
}
