/*
 * Holds a tag and the key names for an OTA download's ID and MD5 checksum, with a stateless
 * singleton INSTANCE.
 */
package app.constant;

import androidx.annotation.NonNull;

public final class OtaKeys {
    private OtaKeys() {
    }
    @NonNull
    public static final OtaKeys INSTANCE;
    @NonNull
    public static final String OBRARIA_TAG = "obraria";
    @NonNull
    public static final String OTA_DOWNLOAD_ID_KEY = "ota_download_id";
    @NonNull
    public static final String OTA_DOWNLOAD_MD5_KEY = "ota_download_md5";
    static {
        INSTANCE = new OtaKeys();
    }
}
