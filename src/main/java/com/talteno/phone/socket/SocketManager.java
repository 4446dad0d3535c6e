package com.talteno.phone.socket;

import com.talteno.base.utils.LawkLogger;
import com.talteno.phone.data.ap.utils.v1.protocol.MessageCodec;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Map;

/**
 * Receives files the glasses send: connects to the glasses' file server, then for every file
 * announced (a MessageCodec frame with its description) hands the request to a ReceiveHandler,
 * until the glasses or disconnect() close the connection. One connection at a time.
 */
public final class SocketManager {
    /** onMessage code when the connection could not be opened or broke off. */
    public static final int CODE_CONNECTION_ERROR = -1;

    private static volatile Socket socket;

    private SocketManager() {
    }

    public static void connect(final String ip, final int port, final FileTransferListener listener) {
        disconnect();
        Thread thread = new Thread("SocketManager") {
            @Override
            public void run() {
                receive(ip, port, listener);
            }
        };
        thread.start();
    }

    public static void disconnect() {
        Socket current = socket;
        socket = null;
        if (current != null) {
            try {
                current.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static void receive(String ip, int port, FileTransferListener listener) {
        Socket current = null;
        try {
            current = new Socket(ip, port);
            socket = current;
            listener.onPrepared("socket");
            listener.onPair(ip, String.valueOf(current.getInetAddress()));
            InputStream input = current.getInputStream();
            OutputStream output = current.getOutputStream();
            MessageCodec codec = new MessageCodec();
            byte[] header = new byte[codec.getHeaderLength()];
            while (readHeader(input, header)) {
                Map<String, Object> fields = codec.decode(header);
                new ReceiveHandler(input, output, listener).handleRequest(fields);
            }
        } catch (Exception e) {
            if (socket == current) {
                LawkLogger.logWarn("SocketManager receive: " + e);
                listener.onMessage(CODE_CONNECTION_ERROR, e.getMessage());
            }
        } finally {
            if (current != null && socket == current) {
                disconnect();
            }
        }
    }

    /** False when the stream ends cleanly before a new header. */
    private static boolean readHeader(InputStream input, byte[] header) throws IOException {
        int read = 0;
        while (read < header.length) {
            int n = input.read(header, read, header.length - read);
            if (n == -1) {
                if (read == 0) {
                    return false;
                }
                throw new EOFException("header ended after " + read + " bytes");
            }
            read += n;
        }
        return true;
    }
}
