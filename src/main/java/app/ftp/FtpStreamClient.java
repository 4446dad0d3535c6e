/*
 * A line-oriented socket client that sends one request line and returns the server's reply. The
 * openRawStream overloads build that line, write it to the connected socket and return the
 * socket's input stream; readText then drains that stream to its end as text. A connection must
 * already be open, because both paths use the socket streams that SocketClient creates on connect.
 */
package app.ftp;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.net.SocketClient;
import org.apache.commons.net.util.Charsets;

public class FtpStreamClient extends SocketClient {
    /**
     * Scratch buffer that readText reuses for every chunk it reads; its length also sets the
     * starting capacity of the result builder.
     */
    private final transient char[] buffer = new char[1024];
    public static final int DEFAULT_PORT = 79;
    private static final String WRITE_PREFIX = "/W ";

    public FtpStreamClient() {
        // This port is used when connect is called without a port.
        setDefaultPort(DEFAULT_PORT);
    }

    public InputStream openRawStream(boolean write) throws IOException {
        return openRawStream(write, "");
    }

    public InputStream openRawStream(boolean write, String fileName) throws IOException {
        return openRawStream(write, fileName, null);
    }

    /**
     * The request line is the optional write prefix, then the file name, then CRLF; for example,
     * write=true and fileName "a" give "/W a\r\n". A null encoding falls back to the default
     * charset through Charsets.toCharset.
     */
    public InputStream openRawStream(boolean write, String fileName, String encoding) throws IOException {
        StringBuilder command = new StringBuilder(64);
        if (write) {
            command.append("/W ");
        }

        command.append(fileName).append("\r\n");
        byte[] dat = command.toString().getBytes(Charsets.toCharset(encoding).name());
        DataOutputStream outs = new DataOutputStream(new BufferedOutputStream(_output_, 1024));
        outs.write(dat, 0, dat.length);
        // Flushing ensures the whole request reaches the server before the caller starts reading
        // the reply.
        outs.flush();
        return _input_;
    }

    /**
     * With an empty file name, the request is just CRLF, or "/W \r\n" when write is true.
     */
    public String readText(boolean write) throws IOException {
        return readText(write, "");
    }

    public String readText(boolean write, String filename) throws IOException {
        StringBuilder result = new StringBuilder(this.buffer.length);

        // Closing this reader at the end of the block also closes the socket's input stream.
        // Reading stops when read returns -1 at end of stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(openRawStream(write, filename), this.getCharset()))) {
            int charsRead;
            while((charsRead = reader.read(this.buffer, 0, this.buffer.length)) > 0) {
                result.append(this.buffer, 0, charsRead);
            }
        }

        return result.toString();
    }
}
