package com.talteno.phone.socket;

import com.talteno.phone.data.ap.utils.v1.protocol.MessageCodec;

import app.model2.PersistentModel;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import result.Response;

/**
 * Base of the handlers of one request on a file-transfer socket: reads the body a frame header
 * announces and writes answers as MessageCodec frames, on the streams it was given.
 */
public class BN3DSpeedAnimationHelper {
    protected final InputStream inputStream;
    protected final OutputStream outputStream;

    public BN3DSpeedAnimationHelper(InputStream inputStream, OutputStream outputStream) {
        this.inputStream = inputStream;
        this.outputStream = outputStream;
    }

    /**
     * Reads the body of the frame whose decoded header is given (MessageCodec.decode) and keeps it
     * as the request's data.
     */
    protected PersistentModel parseRequest(Map<String, Object> header) throws IOException {
        Object length = header.get(MessageCodec.KEY_BODY_LENGTH);
        if (!(length instanceof Integer) || (Integer) length < 0) {
            throw new IOException("bad body length " + length);
        }
        byte[] body = new byte[(Integer) length];
        int read = 0;
        while (read < body.length) {
            int n = inputStream.read(body, read, body.length - read);
            if (n == -1) {
                throw new EOFException("request body ended after " + read + " of " + body.length + " bytes");
            }
            read += n;
        }
        PersistentModel model = new PersistentModel();
        model.setData(new String(body, StandardCharsets.UTF_8));
        return model;
    }

    /** Writes the answer as one frame; a write failure is printed and dropped. */
    protected void sendResponse(Response response) {
        try {
            outputStream.write(new MessageCodec().encode(response));
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
