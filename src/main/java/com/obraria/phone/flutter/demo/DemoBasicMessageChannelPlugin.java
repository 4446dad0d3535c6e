/*
 * Wraps one string-coded BasicMessageChannel on a Flutter engine's binary messenger, so native
 * code can push text to Dart and get Dart's reply back. register builds the instance, the
 * constructor fixes the channel, and sendMessage forwards straight to it.
 */
package com.obraria.phone.flutter.demo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.StringCodec;

/** BasicMessageChannel测试: a string message channel from native to Dart. */
public class DemoBasicMessageChannelPlugin {

    public static final String CHANNEL_NAME = "demo_basic_message_channel";

    private final BasicMessageChannel<String> channel;

    private DemoBasicMessageChannelPlugin(@NonNull FlutterEngine flutterEngine) {
        // Because of StringCodec, both the message and the reply are plain strings, and the Dart
        // side must use this same channel name and codec.
        channel = new BasicMessageChannel<>(flutterEngine.getDartExecutor().getBinaryMessenger(), CHANNEL_NAME,
                StringCodec.INSTANCE);
    }

    @NonNull
    public static DemoBasicMessageChannelPlugin register(@NonNull FlutterEngine flutterEngine) {
        return new DemoBasicMessageChannelPlugin(flutterEngine);
    }

    /** Sends message to Dart; Dart's answer goes to reply. */
    public void sendMessage(@Nullable String message, @Nullable BasicMessageChannel.Reply<String> reply) {
        channel.send(message, reply);
    }
}
