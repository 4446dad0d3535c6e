package com.obraria.phone.flutter.channels;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodCodec;
import io.flutter.plugin.common.StandardMethodCodec;

/**
 * A named MethodChannel that handles Dart's calls itself: the constructor registers this object
 * as the channel's handler, subclasses answer in onMethodCall and call Dart through invokeMethod.
 */
public abstract class BaseChannel implements MethodChannel.MethodCallHandler {

    private final MethodChannel channel;

    protected BaseChannel(@NonNull BinaryMessenger messenger, @NonNull String name) {
        this(messenger, name, StandardMethodCodec.INSTANCE);
    }

    protected BaseChannel(@NonNull BinaryMessenger messenger, @NonNull String name, @NonNull MethodCodec codec) {
        this(messenger, name, codec, null);
    }

    protected BaseChannel(@NonNull BinaryMessenger messenger, @NonNull String name, @NonNull MethodCodec codec,
                          @Nullable BinaryMessenger.TaskQueue taskQueue) {
        channel = new MethodChannel(messenger, name, codec, taskQueue);
        channel.setMethodCallHandler(this);
    }

    @Override
    public abstract void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result);

    public void invokeMethod(@NonNull String method, @Nullable Object arguments) {
        channel.invokeMethod(method, arguments);
    }

    public void invokeMethod(@NonNull String method, @Nullable Object arguments, @Nullable MethodChannel.Result callback) {
        channel.invokeMethod(method, arguments, callback);
    }
}
