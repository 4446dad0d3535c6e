// Stand-in for permission_handler's Android part (com.baseflow.permissionhandler): the Flutter plugin; the app's own code asks for permissions natively.
package com.baseflow.permissionhandler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/** Registers its channel while attached to an engine and answers every call "not implemented". */
public final class PermissionHandlerPlugin implements FlutterPlugin {
    private static final String CHANNEL_NAME = "flutter.baseflow.com/permissions/methods";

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
