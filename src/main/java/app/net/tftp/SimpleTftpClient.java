package app.net.tftp;

import java.io.OutputStream;

import org.apache.commons.net.j_2;

public class SimpleTftpClient extends j_2 {
    public static final int DEFAULT_PORT = 9;

    /**
     * DEFAULT_PORT is passed to the inherited O only after super() has run.
     */
    public SimpleTftpClient()
    {
        super();
        this.O(DEFAULT_PORT);
    }

    /**
     * Returns the inherited field itself, not a copy.
     */
    public OutputStream getOutputSink() {
        return i;
    }
}
