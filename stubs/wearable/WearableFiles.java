// Stand-in for the wearable display's (the glasses') file transfer over its Wi-Fi link: a TCP server that takes files from the phone, a client that fetches files from the phone's file server, and a server that sends files to the phone; each message is a 7-byte header (version, command, content type, body length little-endian) and a JSON body, then raw file bytes.
package wearable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The glasses keep the files they hold in a directory. A file announced to them resumes after the
 * bytes of it they already hold; a complete file is acknowledged with code (or result) 0, a short
 * one with 1.
 */
public final class WearableFiles {
    public static final int CONTENT_JSON = 3;
    public static final int CODE_SHORT = 1;

    private final File dir;

    public WearableFiles(File dir) {
        this.dir = dir;
    }

    public File file(String name) {
        return new File(dir, name);
    }

    /**
     * Takes one file from the phone (the phone connects and sends): reads the description,
     * answers {"position": bytes already held}, reads the rest until the phone stops sending, and
     * answers {"code":0|1,"msg":..}. Returns the port it listens on (loopback, any free port).
     */
    public int receiveOne() throws IOException {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread("wearable-file-server") {
            @Override
            public void run() {
                try (ServerSocket s = server; Socket socket = s.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    JSONObject description = new JSONObject(readMessage(in));
                    File target = file(description.getString("fileName"));
                    long size = description.getLong("fileSize");
                    long held = target.length() < size ? target.length() : 0L;
                    writeMessage(out, 2, new JSONObject().put("position", held));
                    long got = held;
                    try (FileOutputStream file = new FileOutputStream(target, held > 0)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            file.write(buffer, 0, n);
                            got += n;
                        }
                    }
                    boolean whole = got == size;
                    writeMessage(out, 2, new JSONObject().put("code", whole ? 0 : CODE_SHORT)
                            .put("msg", whole ? "ok" : "got " + got + " of " + size));
                } catch (IOException | JSONException e) {
                    // the phone went away: nothing to answer
                }
            }
        };
        thread.start();
        return server.getLocalPort();
    }

    /**
     * Fetches files from the phone's file server (the glasses connect): for every file announced
     * answers {"position": bytes already held}, reads exactly the rest and answers
     * {"result":0|1,"msg":..}, until the announced total is reached or the phone closes.
     */
    public Thread fetchFrom(final int port) {
        Thread thread = new Thread("wearable-file-client") {
            @Override
            public void run() {
                try (Socket socket = connect(port)) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    int total = Integer.MAX_VALUE;
                    for (int i = 0; i < total; i++) {
                        JSONObject description = new JSONObject(readMessage(in));
                        total = description.optInt("total", 1);
                        File target = file(description.getString("fileName"));
                        long size = description.getLong("fileSize");
                        long held = target.length() < size ? target.length() : 0L;
                        writeMessage(out, 2, new JSONObject().put("position", held));
                        long got = held;
                        try (FileOutputStream file = new FileOutputStream(target, held > 0)) {
                            byte[] buffer = new byte[8192];
                            while (got < size) {
                                int n = in.read(buffer, 0, (int) Math.min(buffer.length, size - got));
                                if (n == -1) {
                                    break;
                                }
                                file.write(buffer, 0, n);
                                got += n;
                            }
                        }
                        boolean whole = got == size;
                        writeMessage(out, 2, new JSONObject().put("result", whole ? 0 : CODE_SHORT)
                                .put("msg", whole ? "ok" : "got " + got + " of " + size));
                    }
                } catch (IOException | JSONException e) {
                    // the phone went away
                }
            }
        };
        thread.start();
        return thread;
    }

    /**
     * Sends files to the phone (the phone connects): for each, announces it, reads the offset the
     * phone answers, sends the rest and reads the phone's answer. Returns the port it listens on.
     */
    public int sendAll(final List<File> files) throws IOException {
        return sendAll(files, 0);
    }

    /** As {@link #sendAll(List)}, listening on the given port (0 for any free one). */
    public int sendAll(final List<File> files, int port) throws IOException {
        final ServerSocket server = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread("wearable-file-sender") {
            @Override
            public void run() {
                try (ServerSocket s = server; Socket socket = s.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    for (int i = 0; i < files.size(); i++) {
                        File f = files.get(i);
                        writeMessage(out, 1, new JSONObject().put("fileName", f.getName())
                                .put("fileSize", f.length()).put("fileType", 0)
                                .put("index", i).put("total", files.size()));
                        long position = new JSONObject(readMessage(in)).getLong("position");
                        try (FileInputStream file = new FileInputStream(f)) {
                            long skipped = file.skip(position);
                            byte[] buffer = new byte[8192];
                            int n;
                            while (skipped == position && (n = file.read(buffer)) != -1) {
                                out.write(buffer, 0, n);
                            }
                        }
                        out.flush();
                        readMessage(in);
                    }
                } catch (IOException | JSONException e) {
                    // the phone went away
                }
            }
        };
        thread.start();
        return server.getLocalPort();
    }

    /** The phone's server may not listen yet: the glasses try again for a few seconds. */
    private static Socket connect(int port) throws IOException {
        IOException last = null;
        for (int i = 0; i < 100; i++) {
            try {
                return new Socket(InetAddress.getLoopbackAddress(), port);
            } catch (IOException e) {
                last = e;
                try {
                    Thread.sleep(50);
                } catch (InterruptedException ie) {
                    break;
                }
            }
        }
        throw last != null ? last : new IOException("not connected");
    }

    static String readMessage(InputStream in) throws IOException {
        byte[] header = readFully(in, 7);
        int length = (header[3] & 0xFF) | ((header[4] & 0xFF) << 8) | ((header[5] & 0xFF) << 16) | ((header[6] & 0xFF) << 24);
        return new String(readFully(in, length), StandardCharsets.UTF_8);
    }

    static void writeMessage(OutputStream out, int command, JSONObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream frame = new ByteArrayOutputStream(7 + bytes.length);
        frame.write(1);
        frame.write(command);
        frame.write(CONTENT_JSON);
        frame.write(bytes.length);
        frame.write(bytes.length >> 8);
        frame.write(bytes.length >> 16);
        frame.write(bytes.length >> 24);
        frame.write(bytes, 0, bytes.length);
        out.write(frame.toByteArray());
        out.flush();
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n == -1) {
                throw new EOFException();
            }
            read += n;
        }
        return data;
    }
}
