// Stand-in for the Bluetrum FOTA SDK's upgrade timer helper (timing): a stopwatch of the time an upgrade has run.
package timing;

import android.os.SystemClock;

public class OtaTimer {

    private long accumulated;
    private long startedAt = -1;

    /** Starts (or resumes) timing; reset first clears the time counted so far. */
    public synchronized void start(boolean reset) {
        if (reset) {
            accumulated = 0;
        }
        startedAt = SystemClock.elapsedRealtime();
    }

    public synchronized void stop() {
        if (startedAt >= 0) {
            accumulated += SystemClock.elapsedRealtime() - startedAt;
            startedAt = -1;
        }
    }

    /** ms counted so far. */
    public synchronized long elapsed() {
        return accumulated + (startedAt >= 0 ? SystemClock.elapsedRealtime() - startedAt : 0);
    }
}
