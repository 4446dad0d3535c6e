// Stand-in for the Flutter embedding (io.flutter.embedding.engine.loader): finds the app bundle; no native library is loaded.
package io.flutter.embedding.engine.loader;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The real loader extracts the Dart snapshot and loads libflutter.so. Here there is no engine
 * binary: initialization only records that it happened, which is what callers check before they
 * build a DartEntrypoint.
 */
public class FlutterLoader {
    /** Folder of the Flutter assets inside the APK's assets, as the Flutter tool lays it out. */
    private static final String FLUTTER_ASSETS_DIR = "flutter_assets";

    private volatile boolean initialized;

    /** Called by FlutterEngine's constructor; idempotent. */
    public void ensureInitializationComplete(@NonNull Context applicationContext, @Nullable String[] args) {
        initialized = true;
    }

    public boolean initialized() {
        return initialized;
    }

    @NonNull
    public String findAppBundlePath() {
        return FLUTTER_ASSETS_DIR;
    }

    /** The path of a Flutter asset inside the APK's assets: the bundle folder, then the asset's name. */
    @NonNull
    public String getLookupKeyForAsset(@NonNull String asset) {
        return FLUTTER_ASSETS_DIR + "/" + asset;
    }
}
