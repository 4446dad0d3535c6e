// Stand-in for the Flutter embedding (io.flutter.embedding.engine): an engine without a renderer or Dart VM; its channels work in-process.
package io.flutter.embedding.engine;

import android.content.Context;

import androidx.annotation.NonNull;

import io.flutter.FlutterInjector;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.systemchannels.NavigationChannel;

/**
 * Holds the DartExecutor (the messenger every channel of this engine uses; see its Dart-side API),
 * the plugin registry and the navigation channel. Nothing is drawn and no Dart code runs.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor;
    private final FlutterEngineConnectionRegistry pluginRegistry;
    private final NavigationChannel navigationChannel;

    public FlutterEngine(@NonNull Context context) {
        Context applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        FlutterInjector.instance().flutterLoader().ensureInitializationComplete(applicationContext, null);
        dartExecutor = new DartExecutor();
        navigationChannel = new NavigationChannel(dartExecutor);
        pluginRegistry = new FlutterEngineConnectionRegistry(applicationContext, dartExecutor);
    }

    @NonNull
    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    @NonNull
    public PluginRegistry getPlugins() {
        return pluginRegistry;
    }

    @NonNull
    public ActivityControlSurface getActivityControlSurface() {
        return pluginRegistry;
    }

    @NonNull
    public NavigationChannel getNavigationChannel() {
        return navigationChannel;
    }

    /** Detaches the activity, removes every plugin, and closes the messenger. */
    public void destroy() {
        pluginRegistry.destroy();
        dartExecutor.onDetachedFromJNI();
    }
}
