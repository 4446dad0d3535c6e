/*
 * Holds preference names: a key for refusing a roadbook location permission, and tags for OTA and
 * app-upgrade entries, with a stateless singleton.
 */
package app.constant;

import androidx.annotation.NonNull;

public final class PrefKeys {
    private PrefKeys() {
    }
    @NonNull
    public static final PrefKeys INSTANCE;
    @NonNull
    public static final String REJECT_ROADBOOK_LOCATION_PERMISSION_KEY = "PREF_IS_REJECT_ROADBOOK_LOCATION_PERMISSION";
    @NonNull
    public static final String OTA_TAG = "OTA";
    @NonNull
    public static final String APP_UPGRADE_TAG = "AppUpgrade";
    static {
        INSTANCE = new PrefKeys();
    }
}
