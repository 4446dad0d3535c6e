// Stand-in for the Flutter embedding (io.flutter): the process-wide holder of the FlutterLoader.
package io.flutter;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.loader.FlutterLoader;

/** One instance per process; FlutterEngine initializes its loader on construction. */
public final class FlutterInjector {
    private static final FlutterInjector INSTANCE = new FlutterInjector();

    private final FlutterLoader flutterLoader = new FlutterLoader();

    private FlutterInjector() {
    }

    @NonNull
    public static FlutterInjector instance() {
        return INSTANCE;
    }

    @NonNull
    public FlutterLoader flutterLoader() {
        return flutterLoader;
    }
}
