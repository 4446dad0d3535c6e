// Stand-in for the Baidu location SDK's Flutter plugin flutter_bmflocation (com.baidu.flutter_bmflocation): the plugin shell, which the app removes from its engine (looked up by name).
package com.baidu.flutter_bmflocation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** Registers its channel while attached to an engine and answers every call "not implemented". */
public final class FlutterBmflocationPlugin implements FlutterPlugin {
    private static final String CHANNEL_NAME = "flutter_bmflocation";

    @Nullable
    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL_NAME);
        channel.setMethodCallHandler((call, result) -> result.notImplemented());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
    }
}
