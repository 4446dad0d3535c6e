// Stand-in for the BES OTA SDK (ota): one OTA run's request: an id and the byte offset (breakpoint) to resume the firmware from.
package ota;

public class OtaRequest {

    private final String id;
    private final int breakpoint;

    public OtaRequest(String id, int breakpoint) {
        this.id = id;
        this.breakpoint = breakpoint;
    }

    public String getId() {
        return id;
    }

    /** Bytes of the firmware already on the device; 0 sends it all. */
    public int getBreakpoint() {
        return breakpoint;
    }
}
