// Stand-in for the Baidu map SDK's Flutter plugin flutter_baidu_mapapi_base (com.baidu.mapapi.base): the plugin shell, which the app removes from its engine.
package com.baidu.mapapi.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** Registers its channel while attached to an engine and answers every call "not implemented". */
public final class FlutterBmfbasePlugin implements FlutterPlugin {
    private static final String CHANNEL_NAME = "flutter_bmfbase";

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
