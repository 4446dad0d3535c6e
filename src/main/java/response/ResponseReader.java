package response;

import com.talteno.phone.data.ap.utils.v1.protocol.MessageCodec;

import java.io.EOFException;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Reads one answer of the file-transfer peer: a MessageCodec frame (7-byte header with the body
 * length, then the body) whose body is UTF-8 text, usually JSON.
 */
public final class ResponseReader {

    private ResponseReader() {
    }

    /**
     * The body of the next frame, or null when the peer closed the stream before a new frame.
     * A frame cut short throws EOFException.
     */
    public static String readResponse(PushbackInputStream input) throws Exception {
        int first = input.read();
        if (first == -1) {
            return null;
        }
        input.unread(first);
        MessageCodec codec = new MessageCodec();
        byte[] header = readFully(input, codec.getHeaderLength());
        Map<String, Object> fields = codec.decode(header);
        int length = (Integer) fields.get(MessageCodec.KEY_BODY_LENGTH);
        return new String(readFully(input, length), StandardCharsets.UTF_8);
    }

    static byte[] readFully(PushbackInputStream input, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = input.read(data, read, length - read);
            if (n == -1) {
                throw new EOFException("stream ended after " + read + " of " + length + " bytes");
            }
            read += n;
        }
        return data;
    }
}
