/*
 * A Flutter plugin that opens a method channel on attach and routes every Dart call on it to a new
 * KeepAliveChannelHandler. On detach it clears the handler and drops the channel.
 */
package com.obraria.phone.flutter.keepalive;

import androidx.annotation.NonNull;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** Android进程保活: lets Dart start the keep-alive foreground service (KeepAliveChannelHandler). */
public class KeepAlivePlugin implements FlutterPlugin {

    public static final String CHANNEL_NAME = "com.obraria.phone.flutter.net/keep_alive_plugin";

    private MethodChannel channel;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        channel = new MethodChannel(binding.getBinaryMessenger(), CHANNEL_NAME);
        channel.setMethodCallHandler(new KeepAliveChannelHandler());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        // The null check keeps a detach with no earlier attach, or a second detach, from throwing.
        if (channel != null) {
            channel.setMethodCallHandler(null);
            channel = null;
        }
    }
}
