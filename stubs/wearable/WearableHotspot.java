// Stand-in for the wearable display's (the glasses') Wi-Fi hotspot: the access point the phone joins by name and password.
package wearable;

/**
 * A WPA2 access point: a join succeeds when the name the phone asks for matches (exactly, or as
 * the prefix the phone gives) and the passphrase is the hotspot's.
 */
public class WearableHotspot {
    private final String ssid;
    private final String passphrase;
    private volatile boolean on = true;

    public WearableHotspot(String ssid, String passphrase) {
        this.ssid = ssid;
        this.passphrase = passphrase;
    }

    public String getSsid() {
        return ssid;
    }

    public void setOn(boolean on) {
        this.on = on;
    }

    /** Whether a phone asking for this name (a prefix when prefix is set) with this passphrase gets in. */
    public boolean accepts(String name, boolean prefix, String givenPassphrase) {
        if (!on || name == null) {
            return false;
        }
        boolean nameMatches = prefix ? ssid.startsWith(name) : ssid.equals(name);
        return nameMatches && passphrase.equals(unquote(givenPassphrase));
    }

    private static String unquote(String value) {
        if (value != null && value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            return value.substring(1, value.length() - 1);
        }
        return value;
    }
}
