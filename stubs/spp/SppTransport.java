// Stand-in for the Actions OTA SDK (spp): the byte pipe of an SPP link, which the OTA manager writes to and reads from.
package spp;

import java.io.IOException;
import java.io.OutputStream;

public class SppTransport {

    /** Told of the bytes that arrive from the device. */
    public interface Receiver {
        void onReceived(byte[] data);
    }

    private volatile OutputStream out;
    private volatile Receiver receiver;

    public boolean isConnected() {
        return out != null;
    }

    /** Writes and flushes; fails when no link is open. */
    public void write(byte[] data) throws IOException {
        OutputStream stream = out;
        if (stream == null) {
            throw new IOException("no SPP link");
        }
        synchronized (this) {
            stream.write(data);
            stream.flush();
        }
    }

    public void setReceiver(Receiver receiver) {
        this.receiver = receiver;
    }

    void attach(OutputStream stream) {
        out = stream;
    }

    void detach() {
        out = null;
    }

    void deliver(byte[] data) {
        Receiver r = receiver;
        if (r != null) {
            r.onReceived(data);
        }
    }
}
