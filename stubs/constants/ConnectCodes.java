// Stand-in for the BES OTA SDK (constants): the SPP service UUID and the states a link to a configured device can be in.
package constants;

import java.util.UUID;

public final class ConnectCodes {

    /** The Serial Port Profile UUID. */
    public static final UUID SERVICE_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public enum ConnectCode {
        /** Connected with the same service settings. */
        LAWK_CONNECT,
        /** Connected with other settings, over TOTA. */
        LAWK_CONNECT_TOTA,
        /** Connected with other settings, without TOTA. */
        LAWK_CONNECT_NOTOTA,
        LAWK_NO_CONNECT,
        /** The settings lack what a connection needs. */
        LAWK_CONFIG_ERROR
    }

    private ConnectCodes() {
    }
}
