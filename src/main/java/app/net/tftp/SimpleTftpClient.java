package app.net.tftp;

import java.io.OutputStream;

import org.apache.commons.net.SocketClient;

public class SimpleTftpClient extends SocketClient {
    public static final int DEFAULT_PORT = 9;

    /**
     * DEFAULT_PORT is passed to the inherited setDefaultPort only after super() has run.
     */
    public SimpleTftpClient()
    {
        super();
        this.setDefaultPort(DEFAULT_PORT);
    }

    /**
     * Returns the inherited field itself, not a copy.
     */
    public OutputStream getOutputSink() {
        return _output_;
    }
}
