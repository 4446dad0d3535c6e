/*
 * Takes remote config values from the Flutter side on a named method channel and passes each map
 * to the RemoteConfigManager singleton to be stored. The constructor registers this object as the
 * channel's handler, and release unregisters it, so later calls no longer reach it.
 */
package com.talteno.base.remoteConfig;

import java.util.Map;

import androidx.annotation.NonNull;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

/**
 * The Flutter side hands its remote config values to RemoteConfigManager here
 * ("setRemoteConfig" with a map of values).
 */
public class RemoteConfigChannel implements MethodChannel.MethodCallHandler {

    public static final String CHANNEL_NAME = "remote_config_channel";

    private final MethodChannel channel;

    public RemoteConfigChannel(@NonNull BinaryMessenger messenger) {
        channel = new MethodChannel(messenger, CHANNEL_NAME);
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if ("setRemoteConfig".equals(call.method)) {
            // Any other argument, null included, is answered with error code "-1", and nothing is
            // stored.
            if (call.arguments instanceof Map) {
                RemoteConfigManager.getInstance().update((Map<String, ?>) call.arguments);
                result.success(true);
            } else {
                result.error("-1", "arguments must be a map", null);
            }
        } else {
            result.notImplemented();
        }
    }

    public void release() {
        channel.setMethodCallHandler(null);
    }
}
