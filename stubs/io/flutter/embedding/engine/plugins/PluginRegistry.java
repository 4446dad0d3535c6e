// Stand-in for the Flutter embedding (io.flutter.embedding.engine.plugins): the plugins of one engine.
package io.flutter.embedding.engine.plugins;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** At most one plugin per class; adding attaches it to the engine (and activity), removing detaches it. */
public interface PluginRegistry {

    /** Attaches plugin to the engine and, if one is attached, to the activity. A second plugin of the same class is ignored. */
    void add(@NonNull FlutterPlugin plugin);

    boolean has(@NonNull Class<? extends FlutterPlugin> pluginClass);

    @Nullable
    FlutterPlugin get(@NonNull Class<? extends FlutterPlugin> pluginClass);

    /** Detaches (from the activity, then the engine) and drops the plugin of this class, if any. */
    void remove(@NonNull Class<? extends FlutterPlugin> pluginClass);
}
