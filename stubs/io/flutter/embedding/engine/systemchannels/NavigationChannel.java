// Stand-in for the Flutter embedding (io.flutter.embedding.engine.systemchannels): the engine's "flutter/navigation" channel.
package io.flutter.embedding.engine.systemchannels;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

/** Sends route changes to Dart; they show among the DartExecutor's calls to Dart on "flutter/navigation". */
public class NavigationChannel {
    public static final String CHANNEL = "flutter/navigation";

    private final MethodChannel channel;

    public NavigationChannel(@NonNull DartExecutor dartExecutor) {
        this.channel = new MethodChannel(dartExecutor, CHANNEL);
    }

    public void setInitialRoute(@NonNull String initialRoute) {
        channel.invokeMethod("setInitialRoute", initialRoute);
    }
}
