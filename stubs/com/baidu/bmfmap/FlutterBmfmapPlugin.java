// Stand-in for the Baidu map SDK's Flutter plugin flutter_baidu_mapapi_map (com.baidu.bmfmap): the plugin shell, which the app removes from its engine (looked up by name).
package com.baidu.bmfmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** Registers its channel while attached to an engine and answers every call "not implemented". */
public final class FlutterBmfmapPlugin implements FlutterPlugin {
    private static final String CHANNEL_NAME = "flutter_bmfmap";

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
