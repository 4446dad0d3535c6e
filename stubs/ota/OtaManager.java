// Stand-in for the BES OTA SDK (ota): sends a firmware file down an open link in chunks, reporting progress in percent of the file's length.
package ota;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

import device.DeviceInfo;
import model.OtaEvent;

public class OtaManager {

    public interface OtaProgressListener {
        void onOtaEvent(OtaEvent event, DeviceInfo device);

        /** Percent of the firmware on the device, breakpoint included. */
        void onProgress(int progress, DeviceInfo device);
    }

    private static final int CHUNK = 512;

    private final DeviceInfo device;
    private final OtaProgressListener listener;
    private volatile boolean canceled;

    public OtaManager(DeviceInfo device, OtaProgressListener listener) {
        this.device = device;
        this.listener = listener;
    }

    /**
     * Sends the file from offset on. True when all of it went out, false when cancel() ended the
     * transfer; a failed write throws.
     */
    public boolean send(File file, long offset, OutputStream out) throws IOException {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long total = in.length();
            long position = Math.max(0, Math.min(offset, total));
            in.seek(position);
            int lastPercent = -1;
            byte[] buffer = new byte[CHUNK];
            while (position < total) {
                if (canceled) {
                    return false;
                }
                int n = in.read(buffer, 0, (int) Math.min(CHUNK, total - position));
                if (n <= 0) {
                    break;
                }
                out.write(buffer, 0, n);
                out.flush();
                position += n;
                int percent = (int) (position * 100 / total);
                if (percent != lastPercent && listener != null) {
                    lastPercent = percent;
                    listener.onProgress(percent, device);
                }
            }
            return !canceled;
        }
    }

    public void cancel() {
        canceled = true;
    }
}
